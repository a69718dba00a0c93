/*
 * Subclass of ProductDetail that fills object and position from the starting intent, replaces them
 * with values kept from before a configuration change, binds the image, web content, price and
 * progress views, and routes the share, home and order menu items. onCreate injects, runs the
 * parent, and then sets the layout; the setContentView overrides bind the views and call
 * calledAfterViewInjection. The retained holder wraps the parent's own retained object so that
 * getLastNonConfigurationInstance still hands the parent only that value.
 */
package com.lanleria.tac.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.lanleria.tac.R;
import com.lanleria.tac.object.Product;

/**
 * Intercept the creation of {@link ProductDetail}.
 */
public final class ProductDetail_
    extends ProductDetail
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_product_detail);
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
        // The kept instance, when there is one, wins over the extras.
        NonConfigurationInstancesHolder nonConfigurationInstance = ((NonConfigurationInstancesHolder) super.getLastNonConfigurationInstance());
        // On a fresh start there is no holder, and the extras stand.
        if (nonConfigurationInstance != null) {
            object = nonConfigurationInstance.object;
            position = nonConfigurationInstance.position;
        }
    }

    private void afterSetContentView_() {
        image_header = ((ImageView) findViewById(R.id.image_header));
        content = ((WebView) findViewById(R.id.content));
        price = ((TextView) findViewById(R.id.price));
        pgbar = ((ProgressBar) findViewById(R.id.pgbar));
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
                object = ((Product) extras_.get("object"));
            }
            if (extras_.containsKey("position")) {
                position = ((Integer) extras_.get("position"));
            }
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        NonConfigurationInstancesHolder nonConfigurationInstanceState_ = new NonConfigurationInstancesHolder();
        // The parent's retained object is wrapped so that it survives along with the product and
        // position.
        nonConfigurationInstanceState_.superNonConfigurationInstance = super.onRetainNonConfigurationInstance();
        nonConfigurationInstanceState_.object = object;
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
        menuInflater.inflate(R.menu.menu_order, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        if (itemId_ == R.id.share) {
            share();
            return true;
        }
        if (itemId_ == android.R.id.home) {
            home();
            return true;
        }
        // The order item goes to Order; share and home are handled above, and anything else goes
        // to the parent.
        if (itemId_ == R.id.order) {
            Order();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Carries the shown product and position across a configuration change.
     */
    private static class NonConfigurationInstancesHolder {

        public Object superNonConfigurationInstance;
        public Product object;
        public int position;

    }

}
