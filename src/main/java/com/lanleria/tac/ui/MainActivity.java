/*
 * Hosts the navigation drawer and swaps the main content between its five sections. After views
 * are injected, createMenu builds the menu list, which is bound to the drawer adapter, and OnClick
 * reopens the section at position, a field kept across configuration changes. OnClick marks the
 * entry, sets the action-bar title, closes the drawer and posts a 300 ms delayed replacement of
 * content_frame with a new fragment chosen by the entry's type. The drawer toggle and the home
 * button keep the title blank while the drawer is open and restore the current section's title
 * when it closes.
 */
package com.lanleria.tac.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ItemClick;
import com.googlecode.androidannotations.annotations.NonConfigurationInstance;
import com.googlecode.androidannotations.annotations.ViewById;
import com.lanleria.tac.R;
import com.lanleria.tac.adapter.MenuAdapter;
import com.lanleria.tac.core.BaseFragmentActivity;
import com.lanleria.tac.fragment.Contact;
import com.lanleria.tac.fragment.Contact_;
import com.lanleria.tac.fragment.Info;
import com.lanleria.tac.fragment.Info_;
import com.lanleria.tac.fragment.News;
import com.lanleria.tac.fragment.News_;
import com.lanleria.tac.fragment.Products;
import com.lanleria.tac.fragment.Products_;
import com.lanleria.tac.fragment.Stores;
import com.lanleria.tac.fragment.Stores_;
import com.lanleria.tac.object.Menu;
import com.lanleria.tac.utils.L;

import java.util.ArrayList;

@EActivity(R.layout.drawer)
public class MainActivity extends BaseFragmentActivity{

	@ViewById(R.id.drawer_layout) protected DrawerLayout mDrawerLayout;
	@ViewById(R.id.left_drawer) protected ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	@Bean MenuAdapter adapter;
	ArrayList<Menu> menus;
	/**
	 * Index into menus of the current section, kept over a configuration change so the re-created
	 * activity reopens the same section.
	 */
	@NonConfigurationInstance
	int position=0;
	/**
	 * Queue for the delayed fragment swaps; onDestroy empties it.
	 */
	private final Handler drawerHandler = new Handler();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	@AfterViews
	public void calledAfterViewInjection(){
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The toggle drives the drawer icon and resets the title and options menu on each open and
		// close.
		mDrawerToggle = new ActionBarDrawerToggle(
				this,  mDrawerLayout,    R.drawable.ic_drawer,  R.string.drawer_open,  R.string.drawer_close) {

			public void onDrawerClosed(View view) {
				// Reads position, so the title follows the last OnClick.
				Menu menu = menus.get(position);
				getSupportActionBar().setTitle(menu.title);
				invalidateOptionsMenu(); 
			}

			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("");
				invalidateOptionsMenu(); 
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		createMenu();
		adapter.setArraylist(menus);
		mDrawerList.setAdapter(adapter);
		// Shows the current section at start: Products on a fresh launch, or the kept position
		// after re-creation.
		OnClick(position);
	}
	private void createMenu(){
		// List order, not the type value, sets drawer positions: Products 0, Stores 1, News 2,
		// Info 3, Contact 4, while their types are 1, 3, 2, 4 and 5.
		menus = new ArrayList<Menu>();
		
		Menu product = new Menu();
		product.title="Products";
		product.base_icon = R.drawable.products;
		product.type = 1;

		Menu news = new Menu();
		news.title="News";
		news.base_icon = R.drawable.news;
		news.type = 2;
		
		Menu store = new Menu();
		store.title="Stores";
		store.base_icon = R.drawable.stores;
		store.type = 3;
		
		Menu info = new Menu();
		info.title="Info";
		info.base_icon = R.drawable.info;
		info.type = 4;
		
		Menu contact = new Menu();
		contact.title="Contact";
		contact.base_icon = R.drawable.contact;
		contact.type = 5;
		
		menus.add(product);
		menus.add(store);
		menus.add(news);
		menus.add(info);
		menus.add(contact);
	}
	@ItemClick(R.id.left_drawer) 
	void OnClick(int position){
		// Position indexes menus and must be in 0..4; the switch then goes by type, so tapping
		// position 1 gets the Stores entry with type 3 and opens a Stores_ fragment.
		Menu menu = menus.get(position);
		this.position = position;
		L.i(menu.title);
		// All flags are cleared first so only the tapped entry is highlighted.
		for(int i=0;i<menus.size();i++){
			menus.get(i).isSelected =false;
		}
		menus.get(position).isSelected = true;
		adapter.notifyDataSetChanged();
		getSupportActionBar().setTitle(menu.title);
		 mDrawerLayout.closeDrawer(mDrawerList);
		// Fragment swap is delayed so the drawer can finish closing
		switch (menu.type) {
		case 1:
			// The generated Products_ subclass is created, as in each case, and kept across
			// activity re-creation through setRetainInstance.
			final Products products = new Products_();
			products.setRetainInstance(true);
			drawerHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// commitAllowingStateLoss lets the delayed commit go through even if the
					// activity state has been saved in the 300 ms since the tap.
					getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, products).commitAllowingStateLoss();
				}
			}, 300);
			break;
		case 2:
			final News news = new News_();
			news.setRetainInstance(true);
			drawerHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, news).commitAllowingStateLoss();
				}
			}, 300);
			break;
		case 3:
			final Stores stores = new Stores_();
			stores.setRetainInstance(true);
			drawerHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, stores).commitAllowingStateLoss();
				}
			}, 300);
			break;
		case 5:
			final Contact contact = new Contact_();
			contact.setRetainInstance(true);
			drawerHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, contact).commitAllowingStateLoss();
				}
			}, 300);
			break;
		case 4:
			final Info info = new Info_();
			info.setRetainInstance(true);
			drawerHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, info).commitAllowingStateLoss();
				}
			}, 300);
			break;
		// Any other type leaves the current content unchanged.
		default:
			break;
		}

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case android.R.id.home:
			// The home button toggles the drawer and sets the title itself, matching the toggle's
			// own open and close callbacks.
			if(mDrawerLayout.isDrawerOpen(mDrawerList)){
				mDrawerLayout.closeDrawer(mDrawerList);
				Menu menu = menus.get(position);
				getSupportActionBar().setTitle(menu.title);
			}else{
				mDrawerLayout.openDrawer(mDrawerList);
				getSupportActionBar().setTitle("");
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onPrepareOptionsMenu (com.actionbarsherlock.view.Menu menu) {
		mDrawerLayout.isDrawerOpen(mDrawerList);
		return super.onPrepareOptionsMenu(menu);
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();

	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onDestroy() {
		// A section chosen just before rotation is opened by the next activity instead.
		drawerHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
