/*
 * Shows one page per ProductCategory in a ViewPager. instantiateItem inflates a page, loads the
 * category image with Picasso and returns the page view itself as the key. isViewFromObject
 * matches that key by identity, and destroyItem removes the same view. Tapping a page opens the
 * category link.
 */
package com.lanleria.tac.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanleria.tac.R;
import com.lanleria.tac.object.ProductCategory;
import com.lanleria.tac.utils.L;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PagerAdapter extends android.support.v4.view.PagerAdapter {
	ArrayList<ProductCategory> objects = new ArrayList<ProductCategory>();
	Context mContext;
	/**
	 * Holds the title TextView of whichever page was instantiated most recently.
	 */
	TextView title;

	public PagerAdapter(Context mContext, ArrayList<ProductCategory> objects) {
		this.mContext = mContext;
		this.objects = objects;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public Object instantiateItem(View collection, final int position) {

		// The page is inflated with no parent because it is added to the ViewPager further down.
		View v = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.pageritem, null);

		final FrameLayout main = (FrameLayout) v.findViewById(R.id.content);
		ImageView imageView = (ImageView) v.findViewById(R.id.pager_item);
		title = (TextView) v.findViewById(R.id.title);
		final ProgressBar pg = (ProgressBar) v.findViewById(R.id.pgbar);

		// Keep the content hidden and show the progress bar until the image is loaded
		main.setVisibility(View.GONE);
		pg.setVisibility(View.VISIBLE);
		title.setText(objects.get(position).cateName);

		// onSuccess fires only after Picasso has placed the image into imageView. At that point
		// the content is revealed and the progress bar is hidden.
		Picasso.with(mContext).load(objects.get(position).cateImage).into(imageView, new Callback() {

			@Override
			public void onError() {
			}

			@Override
			public void onSuccess() {
				main.setVisibility(View.VISIBLE);
				pg.setVisibility(View.GONE);

			}
		});
		((ViewPager) collection).addView(v, 0);
		L.i(objects.get(position).cateLink);
		// On a tap, the listener reads the category at the captured position. TextUtils.isEmpty
		// treats a null link and an empty link the same way, so neither one starts an activity.
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(objects.get(position).cateLink)) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(objects.get(position).cateLink));
					// Starting an activity from a Context that is not an Activity requires
					// FLAG_ACTIVITY_NEW_TASK. Setting it keeps this call working when mContext is
					// an application Context.
					browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(browserIntent);
				}

			}
		});

		return v;

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null means no adapter state is saved, and restoreState does nothing with the
		// state it receives.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) view);

	}
}
