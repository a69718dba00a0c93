/*
 * Base fragment that gets a preferences helper and a Utils bean injected and keeps a Context for
 * its subclasses.
 */
package com.lanleria.tac.core;

import android.content.Context;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragment;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.sharedpreferences.Pref;
import com.lanleria.tac.utils.Prefs_;
import com.lanleria.tac.utils.Utils;

@EFragment
public class BaseFragment extends SherlockFragment {

	protected Context mContext;
	
	@Pref
	protected Prefs_ pref;
	@Bean
	protected Utils utils;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set in onCreate, which runs before onCreateView and view injection, so subclass methods
		// that run after views are injected can use mContext.
		mContext = getSherlockActivity().getBaseContext();
	}
	
}
