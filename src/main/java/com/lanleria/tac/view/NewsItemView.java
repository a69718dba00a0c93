/*
 * Fills one news list row. bind loads the news image into the thumbnail through Picasso, with the
 * splash drawable shown until the image arrives, then picks fonts by language and sets the title
 * and short description; utils and the views are assigned by the subclass beforehand.
 */
package com.lanleria.tac.view;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;
import com.lanleria.tac.R;
import com.lanleria.tac.object.News;
import com.lanleria.tac.utils.Utils;
import com.squareup.picasso.Picasso;

@EViewGroup(R.layout.listitem_news)
public class NewsItemView extends LinearLayout {

    public NewsItemView(Context context) {
        super(context);
    }

    @ViewById
    TextView content, location, title;

    @ViewById
    ImageView thumb;
    
    @Bean
    protected Utils utils;

    public void bind(News obj) {
		Picasso.with(getContext()).load(obj.newsImage)
		.placeholder(R.drawable.splash).into(thumb);
		// Myanmar items use the Zawgyi typeface from utils for both title and content; other items
		// use bold for the title and the default face for the content.
		if(obj.isMyanmar) {
			title.setTypeface(utils.getTypefaceZawgyi());
			content.setTypeface(utils.getTypefaceZawgyi());
		} else {
			title.setTypeface(Typeface.DEFAULT_BOLD);
			content.setTypeface(Typeface.DEFAULT);
		}
		title.setText(obj.newsTitle);
		content.setText(obj.newsShortDesc);
    }

}
