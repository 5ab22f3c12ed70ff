/*
 * Replacement for EasyPopup (zyyoona7.popup, not served), with the members the app calls: a PopupWindow
 * holding an inflated layout, shown against an anchor view (gravity 0 = centred on it, both ways, then
 * moved by the offsets).
 */
package zyyoona7.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private final PopupWindow window = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        window.setContentView(LayoutInflater.from(context).inflate(layoutId, null));
        return this;
    }

    /** Whether the popup takes focus and closes on a touch outside it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        window.setFocusable(enable);
        window.setOutsideTouchable(enable);
        window.setBackgroundDrawable(new ColorDrawable(0));
        return this;
    }

    /** Settings take effect as they are made; kept for the callers' chain. */
    public EasyPopup apply() {
        return this;
    }

    public View getContentView() {
        return window.getContentView();
    }

    public <T extends View> T findViewById(int id) {
        return window.getContentView().findViewById(id);
    }

    /**
     * Both gravity arguments are ignored in this stub, so the popup is always centred on the
     * anchor and then moved by x and y, whereas EasyPopup places it according to those gravities.
     */
    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        View content = window.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOff = (anchor.getWidth() - content.getMeasuredWidth()) / 2 + x;
        int yOff = -(anchor.getHeight() + content.getMeasuredHeight()) / 2 + y;
        window.showAsDropDown(anchor, xOff, yOff);
    }

    public void dismiss() {
        window.dismiss();
    }
}
