/*
 * Static helpers that show, hide and detect the Android soft keyboard through InputMethodManager.
 * The show methods give a view focus and then request input in one of three ways: at once, after a
 * delay posted on the view, or after a 300 ms Timer. The hide methods take a window token from one
 * of three places: the decor view, the currently focused view, or a view the caller passes in.
 * isSoftShowing estimates keyboard visibility by comparing the visible display frame with the
 * decor view height.
 */
package com.calmeto.smartclient.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 软键盘工具类
 */
public class InputMethodUtils {

    /**
     * 显示输入法
     *
     * @param focus 输入焦点View
     */
    public static void showInputMethod(View focus) {
        // focus must be non-null here; only the delayed overload checks it.
        InputMethodManager imm = (InputMethodManager) focus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // Focus is requested before showSoftInput so the keyboard is shown for this view.
        focus.requestFocus();
        imm.showSoftInput(focus, 1);
    }

    /**
     * 切换输入法显示
     */
    public static void showInputMethod(Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles rather than shows, so if the keyboard is already up this call hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 延迟显示输入法
     *
     * @param focus 输入焦点View
     * @param delay 延迟时间
     */
    public static void showInputMethod(View focus, long delay) {
        if (null == focus) return;
        // The post goes on the view's message queue, so the show runs on the UI thread after delay
        // milliseconds.
        focus.postDelayed(() -> showInputMethod(focus), delay);
    }

    /**
     * 打开键盘
     */
    public static void openKeyboard(final EditText mEditText, Context mContext) {
        if (mContext == null || mEditText == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
            // Each call creates a new Timer, and its task runs on the Timer's own background
            // thread, not the UI thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }, 300);
        }
    }

    /**
     * 关闭键盘
     */
    public static void closeKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token is used, so this works even when no view holds focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // With no focused view there is no token to hide from, so the method returns silently.
            if (activity.getCurrentFocus() == null) {
                return;
            }

            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 隐藏输入法
     */
    public static void hideKeyboard(Activity activity, View view) {
        if (activity != null) {
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            } else {
                // A null view falls back to the focused-view overload.
                hideKeyboard(activity);
            }
        }
    }

    /**
     * 隐藏输入法
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                if (activity.getCurrentFocus() == null) {
                    return;
                }

                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                // After hiding, focus is also cleared; hideSoftKeyboard leaves focus in place.
                if (activity.getCurrentFocus() != null) {
                    activity.getCurrentFocus().clearFocus();
                }
            }
        }
    }

    /**
     * 判断键盘是显示还是隐藏
     */
    public static boolean isSoftShowing(Activity activity) {
        //获取当前屏幕的大小
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        //获取整个应用程序的大小
        Rect outRect = new Rect();

        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);

        // Reports the keyboard as showing when the visible area ends above two thirds of the decor
        // height. For example, a height of 1800 gives 1800*2/3 = 1200. A visible bottom of 1000
        // then returns true, and 1800 returns false.
        return screenHeight * 2 / 3 > outRect.bottom;
    }
}
