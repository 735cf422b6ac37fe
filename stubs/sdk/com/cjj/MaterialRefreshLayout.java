// Stand-in for MaterialRefreshLayout (com.cjj.MaterialRefreshLayout): a FrameLayout around one
// scrolling child. Pulling the child down from its top (or up from its bottom when load-more is
// on) past 48dp starts a refresh (a load-more), shows a spinner and tells the listener;
// finishRefresh() ends a refresh, finishRefreshLoadMore() a load-more, and each tells the listener
// onfinish.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Intercepts touches once a drag passes the touch slop in a direction the first child can't
 * scroll, then moves that child by half the drag and springs it back on release or cancel. A
 * release whose half-drag reaches 48dp calls start, which sets refreshing or loadingMore until the
 * matching finish call. While either is set, no new pull begins.
 */
public class MaterialRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final float trigger;
    private MaterialRefreshListener listener;
    private ProgressBar spinner;
    private boolean loadMore, refreshing, loadingMore;
    private float downY;
    private int pull; // 1 pulling down to refresh, -1 pulling up to load more, 0 none

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 48 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        spinner = new ProgressBar(getContext());
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** Ends a refresh. */
    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            finished();
        }
    }

    /** Ends a load-more. */
    public void finishRefreshLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            finished();
        }
    }

    private void finished() {
        spinner.setVisibility(GONE);
        if (listener != null) {
            listener.onfinish();
        }
    }

    private int direction(float dy) {
        View child = getChildAt(0);
        if (child == null || child == spinner || refreshing || loadingMore) {
            return 0;
        }
        if (dy > touchSlop && !child.canScrollVertically(-1)) {
            return 1;
        }
        return dy < -touchSlop && loadMore && !child.canScrollVertically(1) ? -1 : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull = direction(ev.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = direction(dy);
                }
                if (pull != 0) {
                    getChildAt(0).setTranslationY(pull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    getChildAt(0).setTranslationY(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) / 2 >= trigger) {
                        start(pull > 0);
                    }
                }
                pull = 0;
                break;
        }
        return true;
    }

    private void start(boolean refresh) {
        ((LayoutParams) spinner.getLayoutParams()).gravity =
                Gravity.CENTER_HORIZONTAL | (refresh ? Gravity.TOP : Gravity.BOTTOM);
        spinner.setVisibility(VISIBLE);
        spinner.requestLayout();
        if (refresh) {
            refreshing = true;
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else {
            loadingMore = true;
            if (listener != null) {
                listener.onRefreshLoadMore(this);
            }
        }
    }
}
