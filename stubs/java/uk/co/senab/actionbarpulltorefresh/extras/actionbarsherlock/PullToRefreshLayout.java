// Stand-in for ActionBar-PullToRefresh, which no registry serves: a layout whose children, when
// none can scroll further up, may be pulled down to start a refresh; a progress bar at its top
// shows the refreshing state.
package uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class PullToRefreshLayout extends FrameLayout {

    private OnRefreshListener listener;
    private ProgressBar progress;
    private float startY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This setup takes the listener directly and adds the progress bar on the first call only. The
     * library's layout is set up through ActionBarPullToRefresh's builder instead, and its refresh
     * header appears over the action bar.
     */
    public void setup(OnRefreshListener listener) {
        this.listener = listener;
        if (progress == null) {
            progress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            progress.setIndeterminate(true);
            progress.setVisibility(View.GONE);
            addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (progress != null) {
            progress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        }
    }

    public void setRefreshComplete() {
        setRefreshing(false);
    }

    public boolean isRefreshing() {
        return progress != null && progress.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pulled(event) && !childrenScrolled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled(event) && listener != null && !isRefreshing()) {
            setRefreshing(true);
            listener.onRefreshStarted(this);
        }
        return true;
    }

    /**
     * A pull counts once it has gone down a quarter of the layout's height.
     */
    private boolean pulled(MotionEvent event) {
        return event.getY() - startY > getHeight() / 4f;
    }

    private boolean childrenScrolled() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}
