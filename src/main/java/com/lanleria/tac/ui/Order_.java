/*
 * Subclass of Order that sets the order URL and the product extra, binds the order form once the
 * layout is set, and routes the send and home menu items. onCreate injects, runs the parent, and
 * then sets the layout; the setContentView overrides bind the widgets and then call
 * calledAfterViewInjection. Nothing is kept across configuration changes here, so product is read
 * again from the intent each time.
 */
package com.lanleria.tac.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.lanleria.tac.R;
import com.lanleria.tac.object.Product;

/**
 * Intercept the creation of {@link Order}.
 */
public final class Order_
    extends Order
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        // The URL string is read before the parent's onCreate runs.
        url_order = resources_.getString(R.string.url_order);
        injectExtras_();
    }

    private void afterSetContentView_() {
        firstname = ((EditText) findViewById(R.id.firstname));
        lastname = ((EditText) findViewById(R.id.lastname));
        email = ((EditText) findViewById(R.id.email));
        phone = ((EditText) findViewById(R.id.phone));
        address = ((EditText) findViewById(R.id.address));
        spinner = ((Spinner) findViewById(R.id.spinner));
        remark = ((EditText) findViewById(R.id.remark));
        loading = ((ProgressBar) findViewById(R.id.loading));
        content = ((ScrollView) findViewById(R.id.content));
        // Runs after the form, spinner, loading bar and scroll view are bound.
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

    /**
     * Reads each extra under the name of its field, when the intent holds it.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("product")) {
                // Without a product extra, product keeps its default; a value of another type
                // throws ClassCastException.
                product = ((Product) extras_.get("product"));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getSupportMenuInflater();
        // The same send menu as the contact form, so its send item id matches.
        menuInflater.inflate(R.menu.send, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // Send and home are handled here; other items go to the parent.
        if (itemId_ == R.id.send) {
            Send();
            return true;
        }
        if (itemId_ == android.R.id.home) {
            home();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
