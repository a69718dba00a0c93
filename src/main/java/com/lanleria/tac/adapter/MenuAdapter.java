/*
 * Turns each Menu item into a MenuItemView row and reuses rows the list recycles.
 */
package com.lanleria.tac.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.googlecode.androidannotations.annotations.EBean;
import com.lanleria.tac.core.BaseAdapter;
import com.lanleria.tac.object.Menu;
import com.lanleria.tac.view.MenuItemView;
import com.lanleria.tac.view.MenuItemView_;

@EBean
public class MenuAdapter extends BaseAdapter<Menu>
{
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		MenuItemView view;
		// When there is no row to recycle, a new view is built from mContext. A recycled row must
		// be a MenuItemView or the cast fails.
		if (convertView == null)
		{
			view = MenuItemView_.build(mContext);
		} else
		{
			view = (MenuItemView) convertView;
		}
		view.bind((Menu) getItem(position));
		return view;
	}

}
