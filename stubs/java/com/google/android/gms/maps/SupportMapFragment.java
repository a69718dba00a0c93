// Plain stand-in for the Google Maps renderer (the served play-services-maps has no getMap() and
// needs Google Play services): a fragment whose map is a text view listing its markers and camera.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        map = new GoogleMap(view);
        return view;
    }

    /**
     * The map, once this fragment's view exists; null before.
     */
    public GoogleMap getMap() {
        return map;
    }
}
