// Stand-in for the StickyGridHeaders library, which no registry serves: a GridView that puts a
// header row (the header view, then empty cells to the row's end) above each run of items with
// equal getHeaderId, and hands item clicks on with the adapter's own positions. Headers scroll
// with the grid rather than sticking to its top.
package com.tonicartos.widget.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class StickyGridHeadersGridView extends GridView {

    private static final int ITEM = 0, HEADER = 1, FILLER = 2;

    private int columns = 1;
    private Rows rows;

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Only a StickyGridHeadersSimpleAdapter works here, and any other adapter fails this cast
        // with a ClassCastException. The library also accepts StickyGridHeadersBaseAdapter and
        // plain ListAdapters.
        rows = new Rows((StickyGridHeadersSimpleAdapter) adapter);
        super.setAdapter(rows);
    }

    @Override
    public void setNumColumns(int numColumns) {
        // GridView.AUTO_FIT (-1) is kept as it is, and since any size % -1 is 0, fillRow then adds
        // no empty cells, so headers no longer start their own rows. The library uses the column
        // count the grid measures instead.
        columns = numColumns;
        super.setNumColumns(numColumns);
        if (rows != null) {
            rows.notifyDataSetChanged();
        }
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int cell, long id) {
                int position = rows.cells.get(cell);
                if (position >= 0) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    /**
     * The cells of the grid: an item's own position, -1 - position for the header of the run
     * that starts at position, or Integer.MIN_VALUE for an empty cell.
     */
    private class Rows extends BaseAdapter {

        final StickyGridHeadersSimpleAdapter inner;
        final List<Integer> cells = new ArrayList<Integer>();

        Rows(StickyGridHeadersSimpleAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
            build();
        }

        @Override
        public void notifyDataSetChanged() {
            build();
            super.notifyDataSetChanged();
        }

        private void build() {
            cells.clear();
            for (int i = 0; i < inner.getCount(); i++) {
                if (i == 0 || inner.getHeaderId(i) != inner.getHeaderId(i - 1)) {
                    fillRow();
                    cells.add(-1 - i);
                    fillRow();
                }
                cells.add(i);
            }
        }

        private void fillRow() {
            while (cells.size() % columns != 0) {
                cells.add(Integer.MIN_VALUE);
            }
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int cell) {
            int position = cells.get(cell);
            return position >= 0 ? inner.getItem(position) : null;
        }

        @Override
        public long getItemId(int cell) {
            return cell;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int cell) {
            int position = cells.get(cell);
            return position >= 0 ? ITEM : position == Integer.MIN_VALUE ? FILLER : HEADER;
        }

        @Override
        public boolean isEnabled(int cell) {
            return cells.get(cell) >= 0;
        }

        @Override
        public View getView(int cell, View convertView, ViewGroup parent) {
            int position = cells.get(cell);
            if (position >= 0) {
                return inner.getView(position, convertView, parent);
            }
            if (position == Integer.MIN_VALUE) {
                return convertView != null ? convertView : new View(parent.getContext());
            }
            return inner.getHeaderView(-1 - position, convertView, parent);
        }
    }
}
