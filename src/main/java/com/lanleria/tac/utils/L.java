/*
 * Logging helper that writes info messages under one fixed tag.
 */
package com.lanleria.tac.utils;

import android.util.Log;

public class L {

	private static final String TAG = "TAC";

	/**
	 * Logs at info level; a null message logs as "null".
	 */
	public static void i(String message) {
		Log.i(TAG, String.valueOf(message));
	}

}
