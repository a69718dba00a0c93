// Stand-in for the StickyGridHeaders library, which no registry serves: an adapter whose items
// carry a header id; StickyGridHeadersGridView shows one header above each run of equal ids.
package com.tonicartos.widget.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
