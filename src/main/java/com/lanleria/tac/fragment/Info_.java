/*
 * Subclass of Info that sets pref and utils before the parent's onCreate runs; Info binds no
 * views, so no other hook is needed.
 */
package com.lanleria.tac.fragment;

import android.os.Bundle;

import com.lanleria.tac.utils.Prefs_;
import com.lanleria.tac.utils.Utils_;

/**
 * Intercept the creation of {@link Info}.
 */
public final class Info_
    extends Info
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first, so the parent already sees both fields.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        pref = new Prefs_(getActivity());
        utils = Utils_.getInstance_(getActivity());
    }

}
