/*
 * Shows store branches in a grid beside a map, selecting one branch at a time and marking it on
 * the map. The map fragment is attached as a child in onActivityCreated, and onResume later
 * fetches the GoogleMap and, on the first resume where that map is non-null, fills the grid from
 * the list cached on storage. When that cache is empty, or the user pulls to refresh, refresh
 * downloads the store JSON, or reads a bundled asset when offline. parseStores then rebuilds
 * objects, caches it again and selects the first branch.
 */
package com.lanleria.tac.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.googlecode.androidannotations.annotations.AfterInject;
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
import com.lanleria.tac.adapter.StoreAdapter;
import com.lanleria.tac.core.BaseFragment;
import com.lanleria.tac.object.Store;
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
public class Stores<E> extends BaseFragment implements OnRefreshListener{
	
	@ViewById GridView grid;
	@ViewById PullToRefreshLayout ptr_layout;
	/**
	 * Child map fragment, reused when the child fragment manager already holds one under R.id.map.
	 */
	private SupportMapFragment fragment;
	private GoogleMap map;
	@Bean StoreAdapter adapter;
	@FragmentArg int type;
	@StringRes(R.string.url_stores) String url_stores;
	/**
	 * Branches backing the grid; refilled in place by parseStores and read by index in OnClick.
	 */
	ArrayList<Store> objects = new ArrayList<Store>();

	public Stores(){
		super();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.fragment_stores, container, false);
		return view;
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentManager fm =getChildFragmentManager();
		// Looking the map up first avoids adding a second map fragment when the child manager has
		// restored one.
		fragment = (SupportMapFragment) fm.findFragmentById(R.id.map);
		if (fragment == null) {
			fragment = SupportMapFragment.newInstance();
			fm.beginTransaction().replace(R.id.map, fragment).commit();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// If getMap returns null the field stays null, so the next onResume tries again and the
		// grid setup below also waits until then.
		if (map == null) {
			map = fragment.getMap();
			calledAfterViewInjection();
		}
	}
	@Override
	public void onRefreshStarted(View view) {
		refresh();
	}
	@AfterInject
	void calledAfterInjection(){

	}
	// Called from onResume once the map is available
	void calledAfterViewInjection(){
		// Landscape gets two columns and portrait one; any other orientation value leaves the
		// grid's current column count.
		if( mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			grid.setNumColumns(2);
		else if(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			grid.setNumColumns(1);
		// Loads the list that an earlier parseStores saved under the same resource-string key.
		objects = (ArrayList<Store>) utils.ReadArrayListFromSD(getResources().getString(R.string.arraylist_stores));
		adapter.setArraylist(objects);
		grid.setAdapter(adapter);
		ActionBarPullToRefresh.from(getSherlockActivity())
		.allChildrenArePullable()
		.listener(this)
		.setup(ptr_layout);
		// An empty cache triggers a fetch; otherwise the first cached branch is selected and shown
		// on the map at once.
		if(objects.isEmpty())
			refresh();
		else
			OnClick(0);
	}
	private void refresh(){
		// The spinner starts here, and each branch below ends it, either when the download
		// completes or at once when offline.
		ptr_layout.setRefreshing(true);
		if(TACApp.hasInternet(mContext)){
			Ion.with(mContext).load(url_stores).asString().setCallback(new FutureCallback<String>() {
				@Override
				public void onCompleted(Exception e, String result) {
					ptr_layout.setRefreshComplete();
					try {
						// Rethrowing the request error sends it through the same catch as a parse
						// failure, so both end in the same toast.
						if(e!=null)
							throw e;
						parseStores(result);	
					}catch (Exception e1) {
						e1.printStackTrace();
						Toast.makeText(mContext, "Unable to connect", Toast.LENGTH_SHORT).show();
					}
					
				}
			});		
		}else{
			// Offline, the bundled branches.json is parsed only when nothing is loaded, so an
			// existing list is kept; the toast still shows either way.
			if(objects.isEmpty()){
				String result = utils.loadTextFromAssets("branches.json");
				try {
					parseStores(result);
				} catch (Exception e) {
				e.printStackTrace();
				}
			}
			ptr_layout.setRefreshComplete();
			L.i("No Connection");
			Toast.makeText(mContext, "No Active Internet Connection", Toast.LENGTH_SHORT).show();
		}
	}
	private void parseStores(String result) throws UnsupportedEncodingException{
		JsonParser parser = new JsonParser();
		// The text is turned back into UTF-8 bytes and read through a lenient JsonReader, so the
		// parser accepts input that strict JSON would reject.
		InputStream in = new ByteArrayInputStream(result.getBytes("UTF-8"));
		JsonReader reader = new JsonReader(new InputStreamReader(in,"UTF-8"));
		reader.setLenient(true);
		// A top-level value other than an array throws ClassCastException here, which both callers
		// catch.
		JsonArray jarr_stores = (JsonArray) parser.parse(reader);
		Gson gson =new GsonBuilder().create();
		// Cleared only after the cast succeeds, so a non-array response leaves the old entries in
		// place, while an empty array leaves the list empty.
		objects.clear();
		for(int i=0;i<jarr_stores.size();i++){
			JsonObject jobj_store = jarr_stores.get(i).getAsJsonObject();
			Store store = gson.fromJson(jobj_store, Store.class);
			objects.add(store);
		}
		// Selection is skipped on an empty array, since OnClick(0) would index past the end.
		if(!objects.isEmpty()){
			OnClick(0);
		}
		// Both the parsed list and the raw response text are saved, under separate resource-string
		// keys.
		utils.SaveArrayListToSD(getResources().getString(R.string.arraylist_stores), objects);
		adapter.notifyDataSetChanged();
		utils.SavedToSD(getResources().getString(R.string.json_stores), result);

	}
	@ItemClick(R.id.grid)
	void OnClick(int position){
		// All flags are cleared first so at most one branch is marked; position must lie inside
		// objects.
		for(int i=0;i<objects.size();i++)
			objects.get(i).isSelected=false;
		objects.get(position).isSelected = true;
		adapter.notifyDataSetChanged();
		if(map!=null){
			// Clearing first leaves only the selected branch's marker, whose title and snippet
			// show in its info window.
			map.clear();
			LatLng pos = new LatLng(objects.get(position).lat, objects.get(position).lng);
			map.addMarker(new MarkerOptions()
            .position(pos)
            .title(objects.get(position).branchTitle).snippet(objects.get(position).branchLocation)
            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE)));
	        // The camera jumps to zoom 15 centred on the branch, then the zoom is animated to that
	        // same level over 2000 ms.
	        map.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, 15));
	        map.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
		}
	}
	

}
