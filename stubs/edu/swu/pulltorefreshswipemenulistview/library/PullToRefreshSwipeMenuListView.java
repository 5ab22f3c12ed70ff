/*
 * Replacement for the pull-to-refresh swipe-menu list library (edu.swu.pulltorefreshswipemenulistview, not
 * served), with the members the app calls: a ListView with a header row that refreshes when the list is
 * pulled down at its top, a footer that loads more when tapped or when the list is pulled up at its end,
 * and rows that show their menu buttons (made by the SwipeMenuCreator) when swiped left and hide them when
 * swiped right. stopRefresh / stopLoadMore end a refresh or a load.
 */
package edu.swu.pulltorefreshswipemenulistview.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnSwipeListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;

public class PullToRefreshSwipeMenuListView extends ListView {

    private final LinearLayout header;
    private final TextView headerHint, headerTime, footer;
    private IXListViewListener listener;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    private boolean refreshEnable = true, loadEnable, refreshing, loading, swiping;
    private float downX, downY;
    private int touchPosition = INVALID_POSITION;

    public PullToRefreshSwipeMenuListView(Context context) {
        this(context, null);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerTime = new TextView(context);
        header.addView(headerHint);
        header.addView(headerTime);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setOnClickListener(v -> startLoadMore());
        // The header is an ordinary list row that always shows its hint text at the top of the
        // list, and stopRefresh only resets that text; in the library the header has no height
        // until the list is pulled down, and it shrinks back when the refresh stops.
        addHeaderView(header, null, false);
        resetHeader();
        resetFooter();
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
        headerHint.setVisibility(enable ? VISIBLE : GONE);
        headerTime.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        if (enable && !loadEnable) {
            addFooterView(footer, null, false);
        } else if (!enable && loadEnable) {
            removeFooterView(footer);
        }
        loadEnable = enable;
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void stopRefresh() {
        refreshing = false;
        resetHeader();
    }

    public void stopLoadMore() {
        loading = false;
        resetFooter();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private void resetHeader() {
        headerHint.setText("Pull down to refresh");
    }

    private void resetFooter() {
        footer.setText("Load more");
    }

    private void startRefresh() {
        if (refreshing || !refreshEnable) return;
        refreshing = true;
        headerHint.setText("Refreshing...");
        if (listener != null) listener.onRefresh();
    }

    private void startLoadMore() {
        if (loading || !loadEnable) return;
        loading = true;
        footer.setText("Loading...");
        if (listener != null) listener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchPosition = pointToPosition((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (!swiping && menuCreator != null && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(dx) > Math.abs(dy)) {
                    View row = getChildAt(touchPosition - getFirstVisiblePosition());
                    if (row instanceof MenuRow) {
                        swiping = true;
                        int position = ((MenuRow) row).position;
                        // Start and end are reported back to back within this one move event, and
                        // the menu appears or hides at once; the library instead slides the menu
                        // along with the finger and reports the end of the swipe only when the
                        // touch is lifted.
                        if (swipeListener != null) swipeListener.onSwipeStart(position);
                        ((MenuRow) row).menuView.setVisibility(dx < 0 ? VISIBLE : GONE);
                        if (swipeListener != null) swipeListener.onSwipeEnd(position);
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (swiping) return true;
                break;
            case MotionEvent.ACTION_UP:
                if (swiping) return true;
                float pull = ev.getY() - downY, threshold = 48 * getResources().getDisplayMetrics().density;
                if (pull > threshold && getFirstVisiblePosition() == 0) {
                    startRefresh();
                } else if (-pull > threshold && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** A row: the adapter's view, then its menu buttons, hidden until the row is swiped left. */
    private class MenuRow extends LinearLayout {
        final LinearLayout menuView;
        View content;
        int position;

        MenuRow(Context context, SwipeMenu menu) {
            super(context);
            menuView = new LinearLayout(getContext());
            menuView.setVisibility(GONE);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                LinearLayout button = new LinearLayout(getContext());
                button.setOrientation(VERTICAL);
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.getBackground());
                if (item.getIcon() != 0) {
                    ImageView icon = new ImageView(getContext());
                    icon.setImageResource(item.getIcon());
                    button.addView(icon);
                }
                if (item.getTitle() != null) {
                    TextView title = new TextView(getContext());
                    title.setText(item.getTitle());
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                    title.setTextColor(item.getTitleColor());
                    button.addView(title);
                }
                int index = i;
                button.setOnClickListener(v -> {
                    menuView.setVisibility(GONE);
                    if (menuItemClickListener != null) menuItemClickListener.onMenuItemClick(position, menu, index);
                });
                menuView.addView(button, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        void setContent(View view) {
            if (view != content) {
                if (content != null) removeView(content);
                content = view;
                addView(view, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    /** Hands the app's adapter on, wrapping each of its views in a MenuRow when there is a menu creator. */
    private class MenuAdapter implements ListAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (menuCreator == null) return inner.getView(position, convertView, parent);
            MenuRow row;
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
            } else {
                SwipeMenu menu = new SwipeMenu();
                menuCreator.create(menu);
                row = new MenuRow(getContext(), menu);
            }
            row.position = position;
            // An open menu hides only when its row is swiped right, when one of its buttons is
            // tapped, or when the row is bound again here; the library also closes an open menu
            // when another row is touched.
            row.menuView.setVisibility(GONE);
            row.setContent(inner.getView(position, row.content, parent));
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return inner.isEmpty();
        }
    }
}
