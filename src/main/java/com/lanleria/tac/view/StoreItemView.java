/*
 * Renders one store branch row. bind sets name and location from a Store, tints the pinpoint red
 * for a selected branch, and puts touch listeners on the call and message icons. Each listener
 * tints its icon while it is pressed and acts on release, either dialing oneTouchCall or handing
 * fbPage to utils.
 */
package com.lanleria.tac.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;
import com.lanleria.tac.R;
import com.lanleria.tac.adapter.StoreAdapter;
import com.lanleria.tac.object.Store;
import com.lanleria.tac.utils.Utils;

@EViewGroup(R.layout.listitem_store)
public class StoreItemView extends LinearLayout {

    public StoreItemView(Context context) {
        super(context);
    }
    
    StoreAdapter adapter;
    
    @ViewById
    TextView location, name;
    
    @ViewById
    ImageView call, message, pinpoint;
    
    @Bean
    protected Utils utils;

    /**
     * s is final so the anonymous listeners can capture it; each bind replaces both listeners, so
     * the icons act on the store that was bound last.
     */
    public void bind(final Store s, StoreAdapter adapter, final int position) {

    	this.adapter = adapter;
    	name.setText(s.branchTitle);
    	location.setText(s.branchLocation);
    	
    	// Cleared in the else branch so a view that is bound again does not keep an earlier
    	// branch's tint.
    	if(s.isSelected) {
    		pinpoint.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
    	} else {
    		pinpoint.setColorFilter(null);
    	}
    	
    	// Icons are tinted red while pressed; the action runs on release only.
    	call.setOnTouchListener(new View.OnTouchListener() {
    		@Override
    		public boolean onTouch(View v, MotionEvent event) {
    			// Returning true for every event keeps the whole gesture coming to this listener.
    			// DOWN tints, UP clears the tint and places the call, and CANCEL only clears it,
    			// so a cancelled press never dials; MOVE changes nothing.
    			switch (event.getAction()) {
    			case MotionEvent.ACTION_DOWN: {
    				ImageView view = (ImageView) v;
    				view.getDrawable().setColorFilter(Color.RED,
    						PorterDuff.Mode.SRC_ATOP);
    				view.invalidate();
    				break;
    			}
    			case MotionEvent.ACTION_UP: {
    				ImageView view = (ImageView) v;
    				// The filter was set on the drawable, not on the ImageView, so it is cleared
    				// there; invalidate redraws the icon.
    				view.getDrawable().clearColorFilter();
    				view.invalidate();
    				utils.PhoneCall(s.oneTouchCall);
    				break;
    			}
    			case MotionEvent.ACTION_CANCEL: {
    				ImageView view = (ImageView) v;
    				view.getDrawable().clearColorFilter();
    				view.invalidate();
    				break;
    			}
    			}
    			return true;
    		}
    	});
    	
    	message.setOnTouchListener(new View.OnTouchListener() {
    		@Override
    		public boolean onTouch(View v, MotionEvent event) {
    			// Same press handling as the call icon, except that release passes fbPage to
    			// utils.OpenBrowser.
    			switch (event.getAction()) {
    			case MotionEvent.ACTION_DOWN: {
    				ImageView view = (ImageView) v;
    				view.getDrawable().setColorFilter(Color.RED,
    						PorterDuff.Mode.SRC_ATOP);
    				view.invalidate();
    				break;
    			}
    			case MotionEvent.ACTION_UP: {
    				ImageView view = (ImageView) v;
    				view.getDrawable().clearColorFilter();
    				view.invalidate();
    				utils.OpenBrowser(s.fbPage);
    				break;
    			}
    			case MotionEvent.ACTION_CANCEL: {
    				ImageView view = (ImageView) v;
    				view.getDrawable().clearColorFilter();
    				view.invalidate();
    				break;
    			}
    			}
    			return true;
    		}
    	});
    }

}
