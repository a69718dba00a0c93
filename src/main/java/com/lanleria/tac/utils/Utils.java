/*
 * Helper bean tied to the root context. It serializes lists and writes text into the app's
 * external files directory, reads asset text and a font, and starts dialer and browser intents.
 * Files are picked by name alone, so a list saved under a name is read back by passing the same
 * name.
 */
package com.lanleria.tac.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;

import com.googlecode.androidannotations.annotations.EBean;
import com.googlecode.androidannotations.annotations.RootContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Storage of the saved lists and texts on the device's external storage, assets, and the
 * outside apps the screens hand over to.
 */
@EBean
public class Utils {

	@RootContext
	protected Context mContext;

	private File file(String name) {
		// If getExternalFilesDir returns null, the File is made from the name alone.
		return new File(mContext.getExternalFilesDir(null), name);
	}

	/**
	 * The list saved under this name, or an empty list when none was saved or it can't be read.
	 */
	public ArrayList<?> ReadArrayListFromSD(String name) {
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(name)));
			try {
				// The cast checks only that the object is an ArrayList; callers must cast the
				// elements themselves.
				return (ArrayList<?>) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Catching Exception also turns a ClassCastException from a file that holds some other
			// object into an empty list.
			return new ArrayList<Object>();
		}
	}

	public void SaveArrayListToSD(String name, ArrayList<?> list) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(name)));
			try {
				// Every element must be Serializable, or writeObject throws and may leave a
				// partial file behind.
				out.writeObject(list);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			// Failures are only printed; the caller gets no signal.
			e.printStackTrace();
		}
	}

	public void SavedToSD(String name, String text) {
		try {
			// Replaces any file of that name and writes the text as UTF-8.
			Writer out = new OutputStreamWriter(new FileOutputStream(file(name)), "UTF-8");
			try {
				out.write(text);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The whole asset as UTF-8 text, or null when it can't be read.
	 */
	public String loadTextFromAssets(String name) {
		try {
			InputStream in = mContext.getAssets().open(name);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// read gives -1 at the end; the asset is copied in 4096-byte chunks.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				// Decoding only after the whole asset is read keeps multi-byte characters that are
				// split across chunks intact.
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public Typeface getTypefaceZawgyi() {
		// A new Typeface is built from the asset on every call.
		return Typeface.createFromAsset(mContext.getAssets(), "fonts/Zawgyi-One.ttf");
	}

	/**
	 * Opens the dialer with the number filled in.
	 */
	public void PhoneCall(String number) {
		// ACTION_DIAL only fills in the dialer; the user still places the call.
		start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	public void OpenBrowser(String url) {
		// startActivity throws ActivityNotFoundException if no app handles the URL.
		start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	private void start(Intent intent) {
		// NEW_TASK lets the intent start even when mContext is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// setFlags replaces any flags the intent already had.
		mContext.startActivity(intent);
	}

}
