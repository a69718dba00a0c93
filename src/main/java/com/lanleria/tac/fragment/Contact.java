/*
 * Shows a contact form with first name, last name, email, phone and message, and posts it to the
 * contact URL when the send menu item is chosen. Send first calls Check, which validates the
 * fields in a fixed order and stores the first bad one in focusView so Send can focus it. When
 * every field is valid and the device is online, the form is hidden behind a progress bar during
 * the Ion request. When the request finishes, the form comes back and the app either clears the
 * fields with a success toast or shows a failure toast.
 */
package com.lanleria.tac.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.OptionsMenu;
import com.googlecode.androidannotations.annotations.ViewById;
import com.googlecode.androidannotations.annotations.res.StringRes;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.lanleria.tac.R;
import com.lanleria.tac.TACApp;
import com.lanleria.tac.core.BaseFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@EFragment
@OptionsMenu(R.menu.send)
public class Contact extends BaseFragment {

	@StringRes(R.string.url_contact)
	String url_contact;

	@ViewById
	ScrollView content;
	@ViewById
	ProgressBar loading;
	@ViewById
	EditText firstname, lastname, email, phone, message;

	/**
	 * Set only by Check when a field fails, and read by Send right after that failed Check.
	 */
	View focusView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_about_contact, container, false);
		return view;
	}

	@AfterViews
	void calledAfterViewInjection() {

	}

	public boolean validateEmail(String email) {
		String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
				+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	@OptionsItem(R.id.send)
	void Send() {
		if (Check()) {
			if (TACApp.hasInternet(mContext)) {
				loading.setVisibility(View.VISIBLE);
				content.setVisibility(View.GONE);
				// Each value is trimmed the same way Check trimmed it, so the data sent is the
				// data that was validated.
				Ion.with(mContext)
						.load(url_contact)
						.setBodyParameter("firstName"
								, firstname.getText().toString().trim())
						.setBodyParameter("lastName"
								, lastname.getText().toString().trim())
						.setBodyParameter("email"
								, email.getText().toString().trim())
						.setBodyParameter("phone"
								, phone.getText().toString().trim())
						.setBodyParameter("message"
								, message.getText().toString().trim())
						.asString()
						.setCallback(new FutureCallback<String>() {
							@Override
							public void onCompleted(Exception e, String result) {
								try {
									// Rethrowing a request error sends it into the same catch as
									// any other failure, so both paths bring the form back.
									if (e != null) {
										throw e;
									}
									// Hides the progress bar and shows the form again. The fields
									// are cleared only on this success path, so on failure the
									// user keeps what they typed.
									loading.setVisibility(View.GONE);
									content.setVisibility(View.VISIBLE);
									firstname.setText("");
									lastname.setText("");
									email.setText("");
									phone.setText("");
									message.setText("");
									Toast.makeText(mContext, "Submit Successfully" , Toast.LENGTH_SHORT)
											.show();
								} catch (Exception e1) {
									e1.printStackTrace();
									loading.setVisibility(View.GONE);
									content.setVisibility(View.VISIBLE);
									Toast.makeText(mContext, "Unable to connect", Toast.LENGTH_SHORT)
											.show();
								}
							}
						});
			} else {
				Toast.makeText(mContext, "No Active Internet Connection", Toast.LENGTH_SHORT).show();
			}
		} else {
			focusView.requestFocus();
		}
	}

	/**
	 * Clears every old error first, then tests the fields in on-screen order and stops at the
	 * first failure. Only that field gets an error and becomes focusView. For example, an empty
	 * last name with a bad email marks only the last name.
	 */
	private boolean Check() {
		boolean isValid = false;
		firstname.setError(null);
		lastname.setError(null);
		email.setError(null);
		phone.setError(null);
		message.setError(null);

		if (TextUtils.isEmpty(firstname.getText().toString().trim())) {
			firstname.setError("First Name can't be empty");
			focusView = firstname;
		} else if (TextUtils.isEmpty(lastname.getText().toString().trim())) {
			lastname.setError("Last Name can't be empty");
			focusView = lastname;
		} else if (TextUtils.isEmpty(email.getText().toString().trim())) {
			email.setError("Email can't be empty");
			focusView = email;
		} else if (!validateEmail(email.getText().toString().trim())) {
			email.setError("Please enter valid email address");
			focusView = email;
		} else if (TextUtils.isEmpty(phone.getText().toString().trim())) {
			phone.setError("Phone No. can't be empty");
			focusView = phone;
		} else if (TextUtils.isEmpty(message.getText().toString().trim())) {
			message.setError("Message field can't be empty");
			focusView = message;
		} else {
			isValid = true;
		}

		return isValid;
	}

}
