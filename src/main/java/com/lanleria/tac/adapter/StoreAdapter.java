/*
 * Turns each Store into a StoreItemView row and reuses recycled rows. setColumn only records a
 * column count in numColumn.
 */
package com.lanleria.tac.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.googlecode.androidannotations.annotations.EBean;
import com.lanleria.tac.core.BaseAdapter;
import com.lanleria.tac.object.Store;
import com.lanleria.tac.view.StoreItemView;
import com.lanleria.tac.view.StoreItemView_;

@EBean
public class StoreAdapter extends BaseAdapter<Store>
{
	public int numColumn;

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		StoreItemView view;
		if (convertView == null)
		{
			view = StoreItemView_.build(mContext);
		} else
		{
			view = (StoreItemView) convertView;
		}
		// Unlike the other item views, bind here also receives this adapter and the row position
		// along with the Store.
		view.bind((Store) getItem(position), this, position);
		return view;
	}

	public void setColumn(int column)
	{
		numColumn = column;
	}
}
