/*
 * Wraps SwipeRefreshLayout so that a pull-down calls the delegate's begin-refreshing method. The
 * delegate later stops the spinner with endRefreshing.
 */
package com.talvano.winefood.commen.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh layout: a pull-down tells the delegate, which ends it with endRefreshing.
 */
public class BGARefreshLayout extends SwipeRefreshLayout {
    private BGARefreshLayoutDelegate delegate;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, so every pull is passed to whatever delegate is current at that
        // moment.
        setOnRefreshListener(() -> {
            // With no delegate, a pull still shows the spinner, and it keeps turning until
            // endRefreshing is called.
            if (delegate != null) {
                delegate.onBGARefreshLayoutBeginRefreshing(this);
            }
        });
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void endRefreshing() {
        setRefreshing(false);
    }

    /**
     * Reports only two states, taken from the spinner: REFRESHING while it turns, otherwise IDLE.
     */
    public RefreshStatus getCurrentRefreshStatus() {
        return isRefreshing() ? RefreshStatus.REFRESHING : RefreshStatus.IDLE;
    }

    public enum RefreshStatus {
        IDLE, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
