// Plain stand-in for an Android device: starts the app (TACApp_, then the launcher activity
// MainActivity_) under Robolectric, against the stub server, and prints what the first screen
// shows. Run: mvn -q test -Dtest=AppLauncher
package com.lanleria.tac;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanleria.tac.ui.MainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        Run.until(() -> activity.findViewById(R.id.list_products) != null);
        final AdapterView<?> products = (AdapterView<?>) activity.findViewById(R.id.list_products);
        Run.until(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0);
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        print(activity.findViewById(R.id.left_drawer), "Drawer:");
        print(activity.findViewById(R.id.pager), "Category pager:");
        print(products, "Products grid:");
    }

    /** Prints the texts a view shows, an adapter view's through its adapter. */
    private static void print(View view, String heading) {
        System.out.println(heading);
        StringBuilder out = new StringBuilder();
        texts(view, out);
        System.out.print(out);
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                texts(list.getAdapter().getView(i, null, list), out);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
