/*
 * Empty shared base for activities; it adds nothing to SherlockActivity.
 */
package com.lanleria.tac.core;

import com.actionbarsherlock.app.SherlockActivity;

public class BaseActivity extends SherlockActivity {

}
