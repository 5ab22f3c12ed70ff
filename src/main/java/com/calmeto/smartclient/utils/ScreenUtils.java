/*
 * Screen size helpers for placing popups. getScreenHeight and getScreenWidth read display metrics.
 * getScreenRealHeight reads the full physical size and caches it per orientation.
 * getFullActivityHeight picks between these two heights using the aspect-ratio test in
 * isAllScreenDevice. calculatePopWindowPos and getPopHeight use the metric height together with an
 * anchor view's on-screen position to place or size a popup.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.calmeto.smartclient.R;

/**
 * 获取屏幕宽、高
 */
public class ScreenUtils {

    private static final int PORTRAIT = 0;

    private static final int LANDSCAPE = 1;

    /**
     * Index 0 holds the portrait real size and index 1 the landscape one. Each slot is filled on
     * the first query in that orientation and reused afterwards.
     */
    private static volatile Point[] mRealSizes = new Point[2];

    /**
     * @功能: 计算PopWindow位置
     * @参数: anchor 对比参照物  popView PopWindow
     * @返回: 位置
     */
    public static int[] calculatePopWindowPos(View anchor, final View popView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchor.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchor.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = getScreenHeight(anchor.getContext());
        final int screenWidth = getScreenWidth(anchor.getContext());
        // UNSPECIFIED lets the popup report its natural size before it is shown, so the width and
        // height below are measured values.
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = popView.getMeasuredHeight();
        final int windowWidth = popView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            // In both cases the popup's right edge is aligned with the screen's right edge.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * @功能: 获得activity的高度
     * @参数: 上下文
     * @返回: int 高度
     */
    public static int getFullActivityHeight(Context context) {
        int items = 0;
        if (isAllScreenDevice(context)) {
            items = getScreenRealHeight(context);
        } else {
            items = getScreenHeight(context);
        }
        return items;
    }

    /**
     * @功能: 获得屏幕高度
     * @参数: 上下文
     * @返回: int
     */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        } else {
            return context.getResources().getDisplayMetrics().heightPixels;
        }
    }

    /**
     * @功能: 获取屏幕的真实高度
     * @参数: 上下文
     * @返回: int
     */
    public static int getScreenRealHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int orientationIndex = PORTRAIT;
        // Any orientation other than portrait, including undefined, uses the landscape slot.
        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            orientationIndex = LANDSCAPE;
        }

        if (mRealSizes[orientationIndex] == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                // Without a WindowManager, this falls back to the metrics height without caching
                // anything.
                return getScreenHeight(context);
            }
            Display display = windowManager.getDefaultDisplay();
            Point outPoint = new Point();
            display.getRealSize(outPoint);
            mRealSizes[orientationIndex] = outPoint;
        }
        return mRealSizes[orientationIndex].y;
    }

    /**
     * @功能: 判断是否全面屏设备
     * @参数: 上下文
     * @返回: Boolean
     */
    public static boolean isAllScreenDevice(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) {
            return false;
        }
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        float width, height;
        // The longer side is divided by the shorter, so orientation does not matter. 1080x2160
        // gives 2.0 and counts as all-screen, while 1080x1920 gives about 1.78 and does not.
        if (point.x < point.y) {
            width = point.x;
            height = point.y;
        } else {
            width = point.y;
            height = point.x;
        }
        if (height / width >= 1.97f) {
            return true;
        }
        return false;
    }

    /**
     * @describe 获取宽度
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        } else {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
    }

    /**
     * @describe px转换dp
     */
    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest dp: 100px at density 3 gives 33.3 + 0.5, which
        // truncates to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * @功能: 获取popUpWindow在当前高度
     * @参数: view,context
     * @返回: int
     */
    public static int getPopHeight(Context context, View view) {
        if (context != null && view != null) {
            int screenHeight = ScreenUtils.getScreenHeight(context); // 屏幕高
            int viewHeight = view.getHeight();
            int[] location = new int[2];
            // 获取在屏幕上的绝对坐标
            view.getLocationOnScreen(location);
            // The result is the space from the view's bottom edge to the metrics screen height,
            // less the qb_px_55 dimension. It can be negative when the view sits low on the
            // screen.
            int popUpHeight = screenHeight - viewHeight - location[1] - (int) context.getResources().getDimension(R.dimen.qb_px_55);
            L.e("get height 》》" + popUpHeight);
            return popUpHeight;
        } else {
            return 0;
        }
    }
}
