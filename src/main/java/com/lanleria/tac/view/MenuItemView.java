/*
 * Renders one drawer menu entry: bind copies the title and base icon from a Menu, then tints the
 * icon red if the entry is selected and clears any tint otherwise.
 */
package com.lanleria.tac.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;
import com.lanleria.tac.R;
import com.lanleria.tac.object.Menu;

@EViewGroup(R.layout.drawer_list_item)
public class MenuItemView extends RelativeLayout {

    public MenuItemView(Context context) {
        super(context);
    }
    
    @ViewById
    ImageView icon;
    
    @ViewById
    TextView title;
    
    public void bind(Menu menu) {
    	title.setText(menu.title);
    	icon.setImageResource(menu.base_icon);
    	// The else branch matters if bind runs again on the same view, because without it a red
    	// tint from an earlier selected entry would stay on the icon.
    	if(menu.isSelected) {
    		icon.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
    	} else {
    		icon.setColorFilter(null);
    	}
    }

}
