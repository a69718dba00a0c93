/*
 * Lets a user order the product handed in by the launching screen by filling in contact details
 * and a quantity from 1 to 5. When the send menu item is tapped, Send asks Check to validate the
 * fields, which also records the first bad field in focusView, and then checks connectivity. Only
 * then does it post the trimmed values to url_order with Ion. While the request runs the form is
 * hidden behind a progress bar, and the callback restores it on failure or clears it and closes
 * the screen on success.
 */
package com.lanleria.tac.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.OptionsItem;
import com.googlecode.androidannotations.annotations.OptionsMenu;
import com.googlecode.androidannotations.annotations.ViewById;
import com.googlecode.androidannotations.annotations.res.StringRes;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.lanleria.tac.R;
import com.lanleria.tac.TACApp;
import com.lanleria.tac.core.BaseActivity;
import com.lanleria.tac.object.Product;
import com.lanleria.tac.utils.L;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@EActivity(R.layout.activity_order)
@OptionsMenu(R.menu.send)
public class Order extends BaseActivity {

    @ViewById
    EditText firstname;
    @ViewById
    EditText lastname;
    @ViewById
    EditText email;
    @ViewById
    EditText phone;
    @ViewById
    EditText address;
    @ViewById
    Spinner spinner;
    @ViewById
    EditText remark;
    @ViewById
    ProgressBar loading;
    @ViewById
    ScrollView content;

    /**
     * Must be supplied by the launching intent under the key "product", which ProductDetail does,
     * because Send reads product.idx without a null check.
     */
    @Extra
    Product product;

    /**
     * Target address of the order request, read from a string resource.
     */
    @StringRes(R.string.url_order)
    String url_order;

    @AfterViews
    void calledAfterViewInjection() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Quantity choices 1 to 5: index i - 1 holds i, so position 0 is quantity 1, and the reset
        // after a successful order selects that position.
        Integer[] spinnerArray = new Integer[5];
        for (int i = 1; i <= 5; i++) {
            spinnerArray[i - 1] = i;
        }
        ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(getApplicationContext(), R.layout.spinner_text, spinnerArray);
        spinner.setAdapter(adapter);
    }

    public boolean validateEmail(String email) {
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Set by Check only when it returns false, so Send can always focus the first field that
     * failed.
     */
    View focusView;

    @OptionsItem(R.id.send)
    void Send() {
        L.i("Qty : " + spinner.getSelectedItem());
        L.i("PID : " + product.idx);
        // Validation runs before the connectivity check, so the no-internet toast appears only
        // once every field has passed.
        if (Check()) {
            if (TACApp.hasInternet(getBaseContext())) {
                // The form stays hidden until the callback runs, which keeps the user from sending
                // twice while a request is in flight.
                loading.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
                // Each text field is trimmed before sending, and remark is sent even when it is
                // empty because Check does not test it. Quantity is sent as text, for example "3",
                // by concatenating the selected Integer onto "".
                Ion.with(getBaseContext())
                        .load(url_order)
                        .setBodyParameter("firstName", firstname.getText().toString().trim())
                        .setBodyParameter("lastName", lastname.getText().toString().trim())
                        .setBodyParameter("email", email.getText().toString().trim())
                        .setBodyParameter("phone", phone.getText().toString().trim())
                        .setBodyParameter("address", address.getText().toString().trim())
                        .setBodyParameter("remark", remark.getText().toString().trim())
                        .setBodyParameter("qty", "" + spinner.getSelectedItem())
                        .setBodyParameter("product_id", product.idx)
                        .asString()
                        .setCallback(new FutureCallback<String>() {
                            @Override
                            public void onCompleted(Exception e, String result) {
                                // Rethrowing e sends a request failure into the same catch as any
                                // error while updating the views, so a single path restores the
                                // form. The response body is never inspected: any completion
                                // without an exception counts as a submitted order.
                                try {
                                    if (e != null) {
                                        throw e;
                                    }
                                    loading.setVisibility(View.GONE);
                                    content.setVisibility(View.VISIBLE);

                                    // Clears the inputs and resets the quantity to position 0,
                                    // meaning 1, before the toast and finish close the screen.
                                    firstname.setText("");
                                    lastname.setText("");
                                    email.setText("");
                                    phone.setText("");
                                    address.setText("");
                                    spinner.setSelection(0);

                                    Toast.makeText(getBaseContext(), R.string.message_order_submitted, Toast.LENGTH_SHORT).show();
                                    finish();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    // Puts the form back with the user's input intact so they can
                                    // retry.
                                    loading.setVisibility(View.GONE);
                                    content.setVisibility(View.VISIBLE);
                                    Toast.makeText(getBaseContext(), R.string.message_unable_to_connect, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            } else {
                Toast.makeText(getBaseContext(), R.string.message_no_internet, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Safe to dereference because Check assigned focusView before returning false.
            focusView.requestFocus();
        }
    }

    /**
     * Clears old errors, then tests the fields in a fixed order and stops at the first failure, so
     * only one error is shown at a time. For example, if last name is empty and the email is
     * malformed, only last name is flagged. It returns false exactly when a field failed.
     */
    private boolean Check() {
        boolean cancel = false;

        // Reset errors.
        firstname.setError(null);
        lastname.setError(null);
        email.setError(null);
        phone.setError(null);
        address.setError(null);

        if (TextUtils.isEmpty(firstname.getText().toString().trim())) {
            cancel = true;
            firstname.setError("First Name can't be empty");
            focusView = firstname;
        } else if (TextUtils.isEmpty(lastname.getText().toString().trim())) {
            cancel = true;
            lastname.setError("Last Name can't be empty");
            focusView = lastname;
        } else if (TextUtils.isEmpty(email.getText().toString().trim())) {
            cancel = true;
            email.setError("Email can't be empty");
            focusView = email;
        } else if (!validateEmail(email.getText().toString().trim())) {
            cancel = true;
            email.setError("Please enter valid email address");
            focusView = email;
        } else if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            cancel = true;
            phone.setError("Phone No. can't be empty");
            focusView = phone;
        } else if (TextUtils.isEmpty(address.getText().toString().trim())) {
            cancel = true;
            address.setError("Message field can't be empty");
            focusView = address;
        }

        if (cancel) {
            return false;
        }

        return true;
    }

    /**
     * The action bar's up button, enabled in calledAfterViewInjection, just closes this screen.
     */
    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

}
