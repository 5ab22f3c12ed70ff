// Replacement for the pull-to-refresh swipe-menu list library (edu.swu.pulltorefreshswipemenulistview, not served):
// told which item of which row's menu was tapped (position counts data rows, without the header).
package edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces;

import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;

public interface OnMenuItemClickListener {
    void onMenuItemClick(int position, SwipeMenu menu, int index);
}
