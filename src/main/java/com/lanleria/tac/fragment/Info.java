/*
 * Fragment that only inflates the fixed info layout; the shared base fragment supplies the rest.
 */
package com.lanleria.tac.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.googlecode.androidannotations.annotations.EFragment;
import com.lanleria.tac.R;
import com.lanleria.tac.core.BaseFragment;

/**
 * The app's info text; nothing is fetched.
 */
@EFragment
public class Info extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_info, container, false);
	}

}
