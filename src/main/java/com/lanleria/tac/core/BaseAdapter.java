/*
 * Generic list adapter base that answers count, item and id straight from a backing list set by
 * setArraylist; subclasses also get the preferences and the root context.
 */
package com.lanleria.tac.core;

import android.content.Context;

import com.googlecode.androidannotations.annotations.EBean;
import com.googlecode.androidannotations.annotations.RootContext;
import com.googlecode.androidannotations.annotations.sharedpreferences.Pref;
import com.lanleria.tac.utils.Prefs_;

import java.util.ArrayList;

@EBean
public abstract class BaseAdapter<E> extends android.widget.BaseAdapter {

	@Pref
	protected Prefs_ pref;

	@RootContext
	protected Context mContext;
	protected ArrayList<E> objects;

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show
	 * through this adapter.
	 */
	public void setArraylist(ArrayList<E> objects) {
		this.objects = objects;
	}

	@Override
	public int getCount() {
		// setArraylist must run before the adapter is shown, or this throws NullPointerException.
		return objects.size();
	}

	@Override
	public Object getItem(int position) {
		return objects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when items move.
		return position;
	}

}
