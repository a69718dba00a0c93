/*
 * Application class whose one static helper asks the system connectivity service whether a network
 * is active and connected.
 */
package com.lanleria.tac;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.googlecode.androidannotations.annotations.EApplication;

@EApplication
public class TACApp extends Application {

	/**
	 * True when the device has a network connection now.
	 */
	public static boolean hasInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the call returns null, which counts as offline.
		return info != null && info.isConnected();
	}

}
