/*
 * Subclass of Contact that fills its fields and hooks its lifecycle. Before the parent's onCreate
 * it injects the preferences, utils and the contact URL string and turns on the options menu. Once
 * the parent's view exists, it binds the form widgets from that view and then calls
 * calledAfterViewInjection, so that callback can use them. The send menu item goes to Send.
 */
package com.lanleria.tac.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.lanleria.tac.R;
import com.lanleria.tac.utils.Prefs_;
import com.lanleria.tac.utils.Utils_;

/**
 * Intercept the creation of {@link Contact}.
 */
public final class Contact_
    extends Contact
{

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first, so the parent's onCreate already sees pref, utils and url_contact.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        pref = new Prefs_(getActivity());
        utils = Utils_.getInstance_(getActivity());
        Resources resources_ = getActivity().getResources();
        url_contact = resources_.getString(R.string.url_contact);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the view the parent inflated, since findViewById below searches only this view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterSetContentView_();
    }

    public View findViewById(int id) {
        if (contentView_ == null) {
            // Before onCreateView has run there is no view, so every lookup gives null.
            return null;
        }
        return contentView_.findViewById(id);
    }

    private void afterSetContentView_() {
        content = ((ScrollView) findViewById(R.id.content));
        loading = ((ProgressBar) findViewById(R.id.loading));
        firstname = ((EditText) findViewById(R.id.firstname));
        lastname = ((EditText) findViewById(R.id.lastname));
        email = ((EditText) findViewById(R.id.email));
        phone = ((EditText) findViewById(R.id.phone));
        message = ((EditText) findViewById(R.id.message));
        ((Utils_) utils).afterSetContentView_();
        // Runs last so that the callback sees every bound widget and the utils setup.
        calledAfterViewInjection();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.send, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // Only the send item is handled here; any other item goes on to the parent.
        if (itemId_ == R.id.send) {
            Send();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
