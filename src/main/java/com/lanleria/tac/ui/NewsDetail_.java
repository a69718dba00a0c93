/*
 * Subclass of NewsDetail that fills object, type and position from the starting intent, replaces
 * them with values kept from before a configuration change, binds the detail views once the layout
 * is set, and routes the share and home menu items. onCreate injects, runs the parent, and then
 * sets the layout. That setContentView override binds the views and calls
 * calledAfterViewInjection. The retained holder wraps the parent's retained object so that the
 * parent still gets back only its own value.
 */
package com.lanleria.tac.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.lanleria.tac.R;
import com.lanleria.tac.object.News;

/**
 * Intercept the creation of {@link NewsDetail}.
 */
public final class NewsDetail_
    extends NewsDetail
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_news_detail);
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
        // The kept instance, when there is one, wins over the extras.
        NonConfigurationInstancesHolder nonConfigurationInstance = ((NonConfigurationInstancesHolder) super.getLastNonConfigurationInstance());
        // On a fresh start there is no holder, and the extras stand.
        if (nonConfigurationInstance != null) {
            object = nonConfigurationInstance.object;
            type = nonConfigurationInstance.type;
            position = nonConfigurationInstance.position;
        }
    }

    private void afterSetContentView_() {
        image_header = ((ImageView) findViewById(R.id.image_header));
        header = ((TextView) findViewById(R.id.header));
        content = ((TextView) findViewById(R.id.content));
        date = ((TextView) findViewById(R.id.date));
        author = ((TextView) findViewById(R.id.author));
        seperator = findViewById(R.id.seperator);
        // Runs after every view is bound, so the callback can use them.
        calledAfterViewInjection();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload binds right after the layout, since findViewById needs it in place.
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("object")) {
                // Each extra is cast to its field's type; a value of another type throws
                // ClassCastException.
                object = ((News) extras_.get("object"));
            }
            if (extras_.containsKey("type")) {
                type = ((Integer) extras_.get("type"));
            }
            if (extras_.containsKey("position")) {
                position = ((Integer) extras_.get("position"));
            }
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        NonConfigurationInstancesHolder nonConfigurationInstanceState_ = new NonConfigurationInstancesHolder();
        // The parent's retained object is wrapped so that it survives along with these fields.
        nonConfigurationInstanceState_.superNonConfigurationInstance = super.onRetainNonConfigurationInstance();
        nonConfigurationInstanceState_.object = object;
        nonConfigurationInstanceState_.type = type;
        nonConfigurationInstanceState_.position = position;
        return nonConfigurationInstanceState_;
    }

    @Override
    public Object getLastNonConfigurationInstance() {
        // init_ reads the holder through super; this override returns only the parent's wrapped
        // object, or null when nothing was kept.
        NonConfigurationInstancesHolder nonConfigurationInstance = ((NonConfigurationInstancesHolder) super.getLastNonConfigurationInstance());
        if (nonConfigurationInstance == null) {
            return null;
        }
        return nonConfigurationInstance.superNonConfigurationInstance;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getSupportMenuInflater();
        // Inflated before the super call, so the parent adds its items after these.
        menuInflater.inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // The share item goes to share and the home button goes to home; anything else goes to the
        // parent.
        if (itemId_ == R.id.action_share) {
            share();
            return true;
        }
        if (itemId_ == android.R.id.home) {
            home();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Carries the shown news item, type and position across a configuration change.
     */
    private static class NonConfigurationInstancesHolder {

        public Object superNonConfigurationInstance;
        public News object;
        public int type;
        public int position;

    }

}
