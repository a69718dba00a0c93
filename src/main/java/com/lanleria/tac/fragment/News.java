/*
 * Shows a grid of news items loaded from the news URL, with pull-to-refresh. After view injection
 * it shows the list cached by Utils, hands that same list to the adapter and starts a refresh. A
 * finished request is parsed in parseNews, which refills the shared list in place, saves the list
 * and the raw JSON through Utils, and notifies the adapter. A tapped item either opens its URL in
 * an outside viewer or starts the news detail screen.
 */
package com.lanleria.tac.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.FragmentArg;
import com.googlecode.androidannotations.annotations.ItemClick;
import com.googlecode.androidannotations.annotations.ViewById;
import com.googlecode.androidannotations.annotations.res.StringRes;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.lanleria.tac.R;
import com.lanleria.tac.TACApp;
import com.lanleria.tac.adapter.NewsAdapter;
import com.lanleria.tac.core.BaseFragment;
import com.lanleria.tac.ui.NewsDetail_;
import com.lanleria.tac.utils.L;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

@EFragment
public class News<E> extends BaseFragment implements OnRefreshListener {

	@StringRes(R.string.url_news)
	String url_news;

	@ViewById
	GridView grid;
	@ViewById
	PullToRefreshLayout ptr_layout;

	/**
	 * Read from the fragment arguments and passed on to the detail screen; it stays 0 if no
	 * argument was given.
	 */
	@FragmentArg
	int type;

	@Bean
	NewsAdapter adapter;

	ArrayList<com.lanleria.tac.object.News> objects = new ArrayList<com.lanleria.tac.object.News>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gridview, container, false);
		return view;
	}

	@Override
	public void onRefreshStarted(View view) {
		refresh();
	}

	@AfterInject
	void calledAfterInjection() {

	}

	@AfterViews
	void calledAfterViewInjection() {
		// Landscape gets two columns and portrait one. Any other orientation value keeps the
		// grid's current column count.
		if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			grid.setNumColumns(2);
		} else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			grid.setNumColumns(1);
		}

		// Shows the list saved by the last successful parse before any request is made, so the
		// grid has content offline. The adapter gets this same list instance, and parseNews
		// refills it in place.
		objects = (ArrayList<com.lanleria.tac.object.News>) utils
				.ReadArrayListFromSD(getResources().getString(R.string.arraylist_news));
		adapter.setArraylist(objects);
		grid.setAdapter(adapter);

		// Pulling anywhere in the layout calls onRefreshStarted on this fragment, which runs
		// refresh.
		ActionBarPullToRefresh.from(getSherlockActivity()).allChildrenArePullable().listener(this).setup(ptr_layout);
		
		refresh();
	}

	private void refresh() {
		L.i("Refreshing");
		// Both the online and offline branches end with setRefreshComplete, so the spinner shown
		// here always stops.
		ptr_layout.setRefreshing(true);
		if (TACApp.hasInternet(mContext)) {
			Ion.with(mContext)
					.load(url_news)
					.asString()
					.setCallback(new FutureCallback<String>() {
						@Override
						public void onCompleted(Exception e, String result) {
							// Stops the spinner before parsing, so it stops even when the request
							// or the parse fails.
							ptr_layout.setRefreshComplete();
							try {
								if (e != null) {
									throw e;
								}
								parseNews(result);
							} catch (Exception e1) {
								e1.printStackTrace();
								// Any failure in the request or in parseNews, including JSON of
								// the wrong shape, ends here with the same toast, and the grid
								// keeps its old items.
								Toast.makeText(mContext, "Unable to connect", Toast.LENGTH_SHORT)
										.show();
							}
						}
					});
		} else {
			ptr_layout.setRefreshComplete();
			L.i("No Connection");
			Toast.makeText(mContext, "No Active Internet Connection", Toast.LENGTH_SHORT).show();
		}
	}

	private void parseNews(String result) throws UnsupportedEncodingException {
		JsonParser parser = new JsonParser();
		// Wraps the string in a UTF-8 reader so the parser can use a lenient JsonReader, which
		// accepts JSON that is not strictly well formed.
		InputStream in = new ByteArrayInputStream(result.getBytes("UTF-8"));
		JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
		reader.setLenient(true);
		// The response must be a top-level array, or this cast throws and refresh shows its
		// failure toast.
		JsonArray jarr_news = (JsonArray) parser.parse(reader);
		Gson gson = new GsonBuilder().create();
		// The list is cleared in place instead of replaced, because the adapter holds this same
		// instance.
		objects.clear();

		for (int i = 0; i < jarr_news.size(); i++) {
			com.lanleria.tac.object.News news = gson.fromJson(jarr_news.get(i),
					com.lanleria.tac.object.News.class);
			objects.add(news);
		}
		utils.SaveArrayListToSD(getResources().getString(R.string.arraylist_news),
					objects);
		
		adapter.notifyDataSetChanged();
		utils.SavedToSD(getResources().getString(R.string.json_news), result);
	}

	

	@ItemClick(R.id.grid)
	void OnClick(int position) {
		// The category check ignores case, so "Video" and "VIDEO" also open newsUrl with
		// ACTION_VIEW instead of the detail screen.
		if(objects.get(position).category.equalsIgnoreCase("video")){
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(objects.get(position).newsUrl)));
		}else {
			Intent detail = new Intent(getActivity(), NewsDetail_.class);
			detail.putExtra("position", position);
			detail.putExtra("type", type);
			Bundle bundle = new Bundle();
			// The detail screen gets the whole item as a Serializable under "object", plus its
			// position and the type argument.
			bundle.putSerializable("object", objects.get(position));
			detail.putExtras(bundle);
			startActivity(detail);
		}
	}

}
