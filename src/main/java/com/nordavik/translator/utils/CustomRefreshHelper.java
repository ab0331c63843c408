/*
 * Wraps a SwipeRefreshLayout and a BaseQuickAdapter so a list screen can show the refresh spinner,
 * start a refresh from code and switch load-more on or off. The listener passed to
 * setOnSwipeRefreshListener is kept so autoRefresh can run it directly.
 */
package com.nordavik.translator.utils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Drives a list's pull-to-refresh layout and its adapter's load-more switch.
 */
public class CustomRefreshHelper {

    private final SwipeRefreshLayout refreshLayout;
    private final BaseQuickAdapter adapter;
    private SwipeRefreshLayout.OnRefreshListener listener;

    public CustomRefreshHelper(SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void setOnSwipeRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        this.listener = listener;
        refreshLayout.setOnRefreshListener(listener);
    }

    // 显示刷新圈并立即触发一次刷新
    public void autoRefresh() {
        refreshLayout.setRefreshing(true);
        // Before any listener is set, autoRefresh only shows the spinner and nothing reloads; the
        // spinner stays until setRefreshing(false) is called.
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        adapter.setEnableLoadMore(enable);
    }
}
