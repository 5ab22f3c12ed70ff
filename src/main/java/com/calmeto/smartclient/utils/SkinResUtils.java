/*
 * Static helpers that color the area behind the status bar and pad the content for the system
 * bars. setColor makes both bars transparent and adds a colored filler view along the top of the
 * decor view, sized by getStatusBarHeight. It then installs an insets listener on the content's
 * root view to pad it. getSkinColor maps the saved user skin number to a color resource, and
 * setLightStatusBars flips the status bar icon appearance.
 */
package com.calmeto.smartclient.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.calmeto.smartclient.R;

public class SkinResUtils {
    /**
     * setColor finds its filler in the decor view by this tag, so repeated calls recolor one view
     * instead of stacking new ones.
     */
    private static final String STATUS_BAR_FILLER_TAG = "status_bar_filler";
    /**
     * 皮肤色号组
     */
    @SuppressWarnings("ResourceType")
    public static final int[] colorSkinRes = {R.color.skin_title_lay_light_lightblue, R.color.skin_title_lay_light_orangered, R.color.skin_title_lay_light_green, R.color.skin_title_lay_light_tibetanblue};

    /**
     * 根据皮肤返回对应背景色资源
     */
    public static int getSkinColor(Context context) {
        // Returns a color resource id, not a color value, or -1 for a null context. Only the user
        // skinData is read, so a vendor skin is ignored here, and an unset -1 falls back to entry
        // 0.
        if (context==null)return -1;
        int skinIndex = SharedPreferencesUtils.getsum(context, "skinData");
        if (skinIndex < 0) {
            skinIndex = 0;
        }
        return colorSkinRes[skinIndex];
    }

    /**
     * 设置状态栏填充色，并按系统栏处理内容内边距
     */
    public static void setColor(Activity activity, int color, boolean value) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        WindowCompat.setDecorFitsSystemWindows(window, value);
        FrameLayout decorView = (FrameLayout) window.getDecorView();
        View fillerView = decorView.findViewWithTag(STATUS_BAR_FILLER_TAG);
        if (fillerView == null) {
            fillerView = new View(activity);
            fillerView.setTag(STATUS_BAR_FILLER_TAG);
            // The height is fixed when the filler is created; later calls only change its color.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            params.gravity = Gravity.TOP;
            decorView.addView(fillerView, params);
        }
        fillerView.setBackgroundColor(color);
        //处理底部手势栏
        if (value) {
            ViewGroup contentView = activity.findViewById(android.R.id.content);
            if (contentView.getChildCount() > 0) {
                View rootView = contentView.getChildAt(0);
                // The listener pads the content's first child by the status bar height on top and
                // the navigation bar height at the bottom. It returns the insets unchanged, so
                // child views still receive them.
                ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                    Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                    int top = statusBars.top;
                    Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    int bottom = navigationBars.bottom;
                    v.setPadding(0, top, 0, bottom);
                    return insets;
                });
                // Requests a fresh insets pass so the padding applies now rather than at the next
                // layout change.
                ViewCompat.requestApplyInsets(rootView);
            }
        }
    }

    /**
     * 设置状态栏填充色，并按系统栏处理内容内边距；
     * 不适配系统窗口时，key 为真则只保留底部导航栏内边距
     */
    public static void setColor(Activity activity, int color, boolean value, boolean key) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        WindowCompat.setDecorFitsSystemWindows(window, value);
        FrameLayout decorView = (FrameLayout) window.getDecorView();
        View fillerView = decorView.findViewWithTag(STATUS_BAR_FILLER_TAG);
        if (fillerView == null) {
            fillerView = new View(activity);
            fillerView.setTag(STATUS_BAR_FILLER_TAG);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            params.gravity = Gravity.TOP;
            decorView.addView(fillerView, params);
        }
        fillerView.setBackgroundColor(color);
        //处理底部手势栏
        if (value) {
            ViewGroup contentView = activity.findViewById(android.R.id.content);
            if (contentView.getChildCount() > 0) {
                View rootView = contentView.getChildAt(0);
                ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                    Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                    int top = statusBars.top;
                    Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    int bottom = navigationBars.bottom;
                    v.setPadding(0, top, 0, bottom);
                    return insets;
                });
                ViewCompat.requestApplyInsets(rootView);
            }
        } else if (key) {
            // Only the bottom navigation inset is padded here, so the content stays under the
            // status bar filler. When value and key are both false, no listener is set, and one
            // from an earlier call stays in place.
            ViewGroup contentView = activity.findViewById(android.R.id.content);
            if (contentView.getChildCount() > 0) {
                View rootView = contentView.getChildAt(0);
                ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                    Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    int bottom = navigationBars.bottom;
                    v.setPadding(0, 0, 0, bottom);
                    return insets;
                });
                ViewCompat.requestApplyInsets(rootView);
            }
        }
    }

    @SuppressLint("NewApi")
    public static void setLightStatusBars(Activity activity, boolean key) {
        // getInsetsController exists only from API 30, which the NewApi suppression covers; a null
        // controller leaves the bar unchanged.
        WindowInsetsController insetsController = activity.getWindow().getInsetsController();
        if (insetsController != null) {
            // The mask limits the change to the light-status-bar flag: key true clears it, giving
            // light icons, and false sets it, giving dark icons for a light background.
            if (key) {
                insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            } else {
                insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
        }
    }


    /**
     * 获取状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if it is not found, the
        // result is 0 and the filler has no height.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
