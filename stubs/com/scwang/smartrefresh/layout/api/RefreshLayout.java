/*
 * Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves:
 * the members the app calls. A vertical container: pulling its content down past its top asks
 * the refresh listener for fresh data, pulling it up past its end asks the load-more listener for
 * the next page, each while enabled.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);
}
