/*
 * Turns each Product into a ProductItemView row and reuses recycled rows. setColumn only records a
 * column count in numColumn.
 */
package com.lanleria.tac.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.googlecode.androidannotations.annotations.EBean;
import com.lanleria.tac.core.BaseAdapter;
import com.lanleria.tac.object.Product;
import com.lanleria.tac.view.ProductItemView;
import com.lanleria.tac.view.ProductItemView_;

@EBean
public class ProductAdapter extends BaseAdapter<Product>
{
	public int numColumn;

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ProductItemView view;
		// When there is no row to recycle, a new view is built from mContext. A recycled row must
		// be a ProductItemView for this cast to succeed.
		if (convertView == null)
		{
			view = ProductItemView_.build(mContext);
		} else
		{
			view = (ProductItemView) convertView;
		}
		view.bind((Product) getItem(position));
		return view;
	}

	public void setColumn(int column)
	{
		numColumn = column;
	}
}
