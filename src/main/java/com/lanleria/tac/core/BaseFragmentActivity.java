/*
 * Empty shared base for fragment activities; it adds nothing to its parent.
 */
package com.lanleria.tac.core;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class BaseFragmentActivity extends SherlockFragmentActivity {

}
