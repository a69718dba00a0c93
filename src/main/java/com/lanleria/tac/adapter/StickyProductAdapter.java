/*
 * Feeds a grid with sticky headers. Each Product gets a ProductItemView cell, and products are
 * grouped under GridHeaderView headers that show their catName.
 */
package com.lanleria.tac.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.googlecode.androidannotations.annotations.EBean;
import com.lanleria.tac.core.BaseAdapter;
import com.lanleria.tac.object.Product;
import com.lanleria.tac.view.GridHeaderView;
import com.lanleria.tac.view.GridHeaderView_;
import com.lanleria.tac.view.ProductItemView;
import com.lanleria.tac.view.ProductItemView_;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

@EBean
public class StickyProductAdapter extends BaseAdapter<Product> implements StickyGridHeadersSimpleAdapter
{
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ProductItemView view;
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

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent)
	{

		GridHeaderView view;
		if (convertView == null)
		{
			view = GridHeaderView_.build(mContext);
		} else
		{
			view = (GridHeaderView) convertView;
		}
		// Reads the inherited objects list directly, so the header for a position shows the
		// catName of the product at that position.
		view.bind(objects.get(position).catName);
		return view;
	}

	@Override
	public long getHeaderId(int position)
	{
		// Products with equal catId values return the same header id, so consecutive products of
		// one category can share a header. A null catId would throw here.
		return objects.get(position).catId.hashCode();
	}
}
