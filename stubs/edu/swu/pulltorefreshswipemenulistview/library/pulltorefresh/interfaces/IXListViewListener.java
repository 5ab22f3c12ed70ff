// Replacement for the pull-to-refresh swipe-menu list library (edu.swu.pulltorefreshswipemenulistview, not served):
// told when the list is pulled to refresh or to load more.
package edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces;

public interface IXListViewListener {
    void onRefresh();

    void onLoadMore();
}
