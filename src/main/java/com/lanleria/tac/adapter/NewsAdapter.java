/*
 * Turns each News item into a NewsItemView row and reuses rows the list recycles.
 */
package com.lanleria.tac.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.googlecode.androidannotations.annotations.EBean;
import com.lanleria.tac.core.BaseAdapter;
import com.lanleria.tac.object.News;
import com.lanleria.tac.view.NewsItemView;
import com.lanleria.tac.view.NewsItemView_;

@EBean
public class NewsAdapter extends BaseAdapter<News>
{
	public int numColumn;

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		NewsItemView view;
		// When there is no row to recycle, a new view is built from mContext. A recycled row must
		// be a NewsItemView or the cast fails.
		if (convertView == null)
		{
			view = NewsItemView_.build(mContext);
		} else
		{
			view = (NewsItemView) convertView;
		}
		view.bind((News) getItem(position));
		return view;
	}
}
