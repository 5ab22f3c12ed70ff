// Replacement for the pull-to-refresh swipe-menu list library (edu.swu.pulltorefreshswipemenulistview, not served):
// told when a row's swipe starts and ends.
package edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces;

public interface OnSwipeListener {
    void onSwipeStart(int position);

    void onSwipeEnd(int position);
}
