/*
 * Static helper that assigns a delegate to a BGARefreshLayout by forwarding to the layout's own
 * setDelegate, adding no other logic.
 */
package com.talvano.winefood.commen.view.refreshlayout.adapters;

import com.talvano.winefood.commen.view.refreshlayout.BGARefreshLayout;

public class BGARefreshLayoutAdapter {

    public static void setDelegate(BGARefreshLayout refreshLayout, BGARefreshLayout.BGARefreshLayoutDelegate delegate) {
        refreshLayout.setDelegate(delegate);
    }
}
