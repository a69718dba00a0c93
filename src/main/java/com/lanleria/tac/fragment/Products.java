/*
 * Shows products in a two-column sticky-header grid and product categories in a ViewPager, both
 * filled from lists cached by Utils. A refresh runs only when no products are cached, or when the
 * user pulls to refresh. parseProducts reads one JSON object with "categories" and "products"
 * arrays, refills both lists in place and attaches each product to every category with a matching
 * id. It then sorts the products by category id, saves both lists and notifies the two adapters.
 */
package com.lanleria.tac.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.ItemClick;
import com.googlecode.androidannotations.annotations.ViewById;
import com.googlecode.androidannotations.annotations.res.StringRes;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.lanleria.tac.R;
import com.lanleria.tac.TACApp;
import com.lanleria.tac.adapter.PagerAdapter;
import com.lanleria.tac.adapter.StickyProductAdapter;
import com.lanleria.tac.core.BaseFragment;
import com.lanleria.tac.object.Product;
import com.lanleria.tac.object.ProductCategory;
import com.lanleria.tac.ui.ProductDetail_;
import com.lanleria.tac.utils.L;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

@EFragment
public class Products<E> extends BaseFragment implements OnRefreshListener {

	@StringRes(R.string.url_products)
	String url_products;

	@ViewById
	StickyGridHeadersGridView list_products;
	@ViewById
	PullToRefreshLayout ptr_layout;
	@ViewById
	ViewPager pager;

	/**
	 * The adapter is given this list, and the ProductCategory entries in categories hold their own
	 * lists of the same Product objects.
	 */
	ArrayList<Product> products = new ArrayList<Product>();
	ArrayList<ProductCategory> categories = new ArrayList<ProductCategory>();

	@Bean
	StickyProductAdapter adapter;

	PagerAdapter pageradapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_products, null);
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
		categories = (ArrayList<ProductCategory>) utils
				.ReadArrayListFromSD(getResources().getString(R.string.arraylist_categories));
		products = (ArrayList<Product>) utils.ReadArrayListFromSD(getResources().getString(
				R.string.arraylist_products));
		adapter.setArraylist(products);
		list_products.setAdapter(adapter);
		list_products.setNumColumns(2);

		pageradapter = new PagerAdapter(mContext, categories);
		pager.setAdapter(pageradapter);

		 ActionBarPullToRefresh.from(getSherlockActivity()).allChildrenArePullable().listener(this).setup(ptr_layout);
		// Unlike the news grid, a refresh happens here only when the cache has no products, so
		// cached data is shown without a request.
		if(products.isEmpty()){
			refresh();
		}
		
	}

	private void refresh() {
		L.i("Refreshing");
		ptr_layout.setRefreshing(true);
		if (TACApp.hasInternet(mContext)) {
			Ion.with(mContext).load(url_products).asString().setCallback(new FutureCallback<String>() {
				@Override
				public void onCompleted(Exception e, String result) {
					// Stops the spinner before parsing, so it also stops when the request fails or
					// parseProducts throws.
					ptr_layout.setRefreshComplete();
					try {
						if (e != null) {
							throw e;
						}
						parseProducts(result);
					} catch (Exception e1) {
						e1.printStackTrace();
						Toast.makeText(mContext, "Unable to connect", Toast.LENGTH_SHORT).show();
					}
				}
			});
		} else {
			ptr_layout.setRefreshComplete();
			L.i("No Connection");
			Toast.makeText(mContext, "No Active Internet Connection", Toast.LENGTH_SHORT).show();
		}
	}

	@ItemClick(R.id.list_products)
	void OnClick(int position) {
		Intent detail = new Intent(getActivity(), ProductDetail_.class);
		detail.putExtra("position", position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("object", products.get(position));
		detail.putExtras(bundle);
		startActivity(detail);
	}

	/**
	 * Needs a top-level object with both a "categories" and a "products" array, or the cast throws
	 * and refresh shows its failure toast.
	 */
	private void parseProducts(String result) {
		JsonParser parser = new JsonParser();

		JsonObject jobj_product = (JsonObject) parser.parse(result.trim());
		JsonArray jarr_categorys = jobj_product.getAsJsonArray("categories");
		JsonArray jarr_products = jobj_product.getAsJsonArray("products");

		Gson gson = new GsonBuilder().create();
		// Both lists are cleared and refilled in place, because the pager adapter and the grid
		// adapter hold these same instances.
		categories.clear();
		for (int i = 0; i < jarr_categorys.size(); i++) {
			ProductCategory proCat = gson.fromJson(jarr_categorys.get(i),
					ProductCategory.class);
			categories.add(proCat);
		}
		products.clear();
		for (int i = 0; i < jarr_products.size(); i++) {
			Product product = gson.fromJson(jarr_products.get(i), Product.class);
			products.add(product);
		}

		// group the products under their categories
		for (int j = 0; j < categories.size(); j++) {
			// Empties each category's product list before regrouping, so a category never keeps
			// products from an earlier pass.
			categories.get(j).products.clear();
		}
		for (int i = 0; i < products.size(); i++) {
			for (int j = 0; j < categories.size(); j++) {
				// Ids are compared ignoring case, and every match is checked. A product that
				// matches two categories goes into both and takes the name of the last one. A
				// product that matches none keeps the catName it had after parsing and belongs to
				// no category.
				if (products.get(i).catId.equalsIgnoreCase(categories.get(j).cateID)) {
					products.get(i).catName = categories.get(j).cateName;
					categories.get(j).products.add(products.get(i));
				}
			}
		}

		for (int i = 0; i < categories.size(); i++) {
			L.i(categories.get(i).cateName
					+ " : " + categories.get(i).products.size());
			for (int j = 0; j < categories.get(i).products.size(); j++) {
				L.i(categories.get(i).products.get(j).catName
						+ " : " + categories.get(i).products.get(j).title);
			}
		}

		// Collections.sort is stable, so products keep their JSON order within a category. For
		// example, catIds "b", "A", "b" become "A", "b", "b", which keeps each category's products
		// next to each other in the grid.
		Collections.sort(products, new Comparator<Product>() {
			@Override
			public int compare(Product obj1, Product obj2) {
				return obj1.catId.compareToIgnoreCase(obj2.catId);
			}
		});
		utils.SaveArrayListToSD(getResources().getString(R.string.arraylist_products),
				products);
		utils.SaveArrayListToSD(getResources().getString(R.string.arraylist_categories),
				categories);
		// Both adapters are notified only after the lists are saved, so they redraw from the final
		// grouped and sorted data.
		pageradapter.notifyDataSetChanged();
		adapter.notifyDataSetChanged();
	}
	
	
	int myLastVisiblePos;
	boolean isCollapse = false;
	boolean isScrollDown = false;
	float dx, dy, x1, y1, x2, y2;
	int windowheight;
	String direction;

}
