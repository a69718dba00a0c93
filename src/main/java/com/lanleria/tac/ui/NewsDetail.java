/*
 * Shows one News item passed in the starting intent: its title, author, date, a header image and
 * the HTML body, with a share action for its link and a home action that closes the screen.
 */
package com.lanleria.tac.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.NonConfigurationInstance;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.OptionsMenu;
import com.googlecode.androidannotations.annotations.ViewById;
import com.lanleria.tac.R;
import com.lanleria.tac.core.BaseActivity;
import com.lanleria.tac.object.News;
import com.squareup.picasso.Picasso;

@EActivity(R.layout.layout_news_detail)
@OptionsMenu(R.menu.main)
public class NewsDetail extends BaseActivity {

	@ViewById ImageView image_header;
	@ViewById TextView header;
	@ViewById TextView content;
	@ViewById TextView date;
	@ViewById TextView author;
	@ViewById View seperator;
	/**
	 * Received as an intent extra and kept across configuration changes; it must be non-null,
	 * since the view setup reads its fields directly.
	 */
	@Extra @NonConfigurationInstance 
	News object;
	@Extra @NonConfigurationInstance 
	int type;
	@Extra @NonConfigurationInstance 
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@AfterViews
	void calledAfterViewInjection(){
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle("News");
		header.setText(object.newsTitle);
		author.setText(object.newsAuthor);
		date.setText(object.newsDate);
		// Picasso loads the image off the main thread and sets it into image_header when ready.
		Picasso.with(this).load(object.newsImage).into(image_header);
		// newsContent holds HTML, so it is turned into styled text rather than shown raw.
		content.setText(Html.fromHtml(object.newsContent));

	}
	@OptionsItem(R.id.action_share)
	void share(){
		// Sends only newsUrl as plain text, letting the user pick the receiving app from a
		// chooser.
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_SUBJECT, "Sharing Link");
		i.putExtra(Intent.EXTRA_TEXT, object.newsUrl);
		startActivity(Intent.createChooser(i, "Share Link"));
	}
	@OptionsItem(android.R.id.home)
	void home(){
		// Up simply finishes this activity, returning to whatever screen started it.
		finish();
	}



}
