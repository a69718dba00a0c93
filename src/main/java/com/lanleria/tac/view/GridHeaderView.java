/*
 * Binds a section title string into an inflated header row; its underscore subclass fills
 * grid_header, so bind works only after that instance has finished inflating.
 */
package com.lanleria.tac.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;
import com.lanleria.tac.R;

@EViewGroup(R.layout.grid_header)
public class GridHeaderView extends LinearLayout {
	
    public GridHeaderView(Context context) {
        super(context);
    }
    
    @ViewById
    TextView grid_header;
    
    public void bind(String menu) {
    	grid_header.setText(menu);
    }

}
