/*
 * Applies the saved skin to a screen's bottom tab bar by choosing, for up to five radio buttons, a
 * top-drawable selector from parallel four-entry arrays. Each constructor stores the activity and
 * its Resources, then runs one setup routine. That routine reads the account type and the user and
 * vendor skin numbers from SharedPreferencesUtils, picks the array index, and hands each button
 * and resource id to setDrawableImpl. When neither skin number is set, the routines switch the
 * SkinManager library to its "default" skin. getSkinIndex makes the same index choice statically
 * for callers that need only the number.
 */
package com.calmeto.smartclient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.RadioButton;

import com.calmeto.smartclient.R;
import com.zhy.changeskin.SkinManager;

public class SkinManage {
    private Activity activity;
    /**
     * Position into every drawable array, whose entries run default, orangered, green,
     * tibetanblue; it must stay within 0 to 3 because each array has four entries.
     */
    private int index;
    /**
     * Stays 0 unless the stored type is positive. initData draws the tab arrays for 0 and the
     * vendor-style arrays for 1, and leaves the icons untouched for any other value.
     */
    private int accountType;
    /**
     * Only the two child constructors set this; when it is false their routines color the labels
     * but set no icons.
     */
    private boolean isChild;
    private RadioButton radio1, radio2, radio3, radio4, radio5;
    private Resources rs;

    /**
     * tab1 to tab5 serve accountType 0. Every entry of tab3 is the same default selector, so the
     * third tab looks the same under each skin.
     */
    private int[] tab1 = {R.drawable.tab_overview_selector_default, R.drawable.tab_overview_selector_orangered, R.drawable.tab_overview_selector_green, R.drawable.tab_overview_selector_tibetanblue};
    private int[] tab2 = {R.drawable.tab_details_selector_default, R.drawable.tab_details_selector_orangered, R.drawable.tab_details_selector_green, R.drawable.tab_details_selector_tibetanblue};
    private int[] tab3 = {R.drawable.tab_shop_selector_default, R.drawable.tab_shop_selector_default, R.drawable.tab_shop_selector_default, R.drawable.tab_shop_selector_default};
    private int[] tab4 = {R.drawable.tab_equipment_selector_default, R.drawable.tab_equipment_selector_orangered, R.drawable.tab_equipment_selector_green, R.drawable.tab_equipment_selector_tibetanblue};
    private int[] tab5 = {R.drawable.tab_log_selector_default, R.drawable.tab_log_selector_orangered, R.drawable.tab_log_selector_green, R.drawable.tab_log_selector_tibetanblue};

    /**
     * The vendor layout (accountType 1) and the child layouts both use these, mixing them with
     * tab2 or the plantTab arrays.
     */
    private int[] venderTab2 = {R.drawable.plantdata_selector_default, R.drawable.plantdata_selector_orangered, R.drawable.plantdata_selector_green, R.drawable.plantdata_selector_tibetanblue};
    private int[] venderTab3 = {R.drawable.tab_user_selector_default, R.drawable.tab_user_selector_orangered, R.drawable.tab_user_selector_green, R.drawable.tab_user_selector_tibetanblue};
    private int[] venderTab4 = {R.drawable.plantdevice_selector_default, R.drawable.plantdevice_selector_orangered, R.drawable.plantdevice_selector_green, R.drawable.plantdevice_selector_tibetanblue};
    private int[] venderTab5 = {R.drawable.plantalarm_selector_default, R.drawable.plantalarm_selector_orangered, R.drawable.plantalarm_selector_green, R.drawable.plantalarm_selector_tibetanblue};

    private int[] plantTab1 = {R.drawable.plantinfo_selector_default, R.drawable.plantinfo_selector_orangered, R.drawable.plantinfo_selector_green, R.drawable.plantinfo_selector_tibetanblue};
    private int[] plantTab2 = {R.drawable.plantmap_selector_default, R.drawable.plantmap_selector_orangered, R.drawable.plantmap_selector_green, R.drawable.plantmap_selector_tibetanblue};

    public SkinManage(Activity activity) {
        this.activity = activity;
        rs = activity.getResources();
        initData();
    }

    public SkinManage(Activity activity, boolean isChild) {
        this.activity = activity;
        rs = activity.getResources();
        this.isChild = isChild;
        initDataChild();
    }

    public SkinManage(Activity activity, boolean isChild, boolean isMan) {
        this.activity = activity;
        rs = activity.getResources();
        this.isChild = isChild;
        initDataChildMan();

    }

    private void initDataChild() {
        radio1 = (RadioButton) activity.findViewById(R.id.radio1);
        radio2 = (RadioButton) activity.findViewById(R.id.radio2);
        radio3 = (RadioButton) activity.findViewById(R.id.radio3);
        radio4 = (RadioButton) activity.findViewById(R.id.radio4);
        radio5 = (RadioButton) activity.findViewById(R.id.radio5);
        // The label color is reset on each tab before any icon work, so the text is set even when
        // the routine returns early for the default skin.
        radio1.setTextColor(activity.getResources().getColor(R.color.tab_text_color_default));
        radio2.setTextColor(activity.getResources().getColor(R.color.tab_text_color_default));
        radio3.setTextColor(activity.getResources().getColor(R.color.tab_text_color_default));
        radio4.setTextColor(activity.getResources().getColor(R.color.tab_text_color_default));
        radio5.setTextColor(activity.getResources().getColor(R.color.tab_text_color_default));
        int type = SharedPreferencesUtils.getsum(activity, "type");
        int skinData = SharedPreferencesUtils.getsum(activity, "skinData");
        int venderSkinData = SharedPreferencesUtils.getsum(activity, "venderSkinData");
        if (type > 0)
            accountType = type;
        // 优先使用用户皮肤，其次厂商皮肤，都未设置时为默认
        if (skinData != -1)
            index = skinData;
        else if (venderSkinData != -1) index = venderSkinData;
        else index = 0;
        L.e("skin", "上一次设置保存的皮肤" + skinData + "----" + venderSkinData);
        // With no saved skin at all, only the library skin is reset and the icons keep their
        // layout defaults. Unlike initData, this call is not wrapped in try, and the routine
        // returns before any drawable is set.
        if (skinData == -1 && venderSkinData == -1) {
            SkinManager.getInstance().changeSkin("default");
            return;
        }
        if (isChild) {
            // Example: skinData -1 and venderSkinData 2 give index 2, so radio1 gets plantTab1[2],
            // the plantinfo green selector.
            radio1 = (RadioButton) activity.findViewById(R.id.radio1);
            radio2 = (RadioButton) activity.findViewById(R.id.radio2);
            radio3 = (RadioButton) activity.findViewById(R.id.radio3);
            radio4 = (RadioButton) activity.findViewById(R.id.radio4);
            RadioButton radio5 = (RadioButton) activity.findViewById(R.id.radio5);
            setDrawableImpl(radio1, plantTab1[index]);
            setDrawableImpl(radio2, plantTab2[index]);
            setDrawableImpl(radio3, venderTab2[index]);
            setDrawableImpl(radio4, venderTab4[index]);
            setDrawableImpl(radio5, venderTab5[index]);
        }
    }


    /**
     * Same flow as initDataChild, except that only the first three tabs get the default text
     * color. radio4 and radio5 are looked up only inside the isChild branch, and setDrawableImpl
     * skips any that the layout lacks.
     */
    private void initDataChildMan() {
        radio1 = (RadioButton) activity.findViewById(R.id.radio1);
        radio2 = (RadioButton) activity.findViewById(R.id.radio2);
        radio3 = (RadioButton) activity.findViewById(R.id.radio3);
        radio1.setTextColor(activity.getResources().getColor(R.color.tab_text_color_default));
        radio2.setTextColor(activity.getResources().getColor(R.color.tab_text_color_default));
        radio3.setTextColor(activity.getResources().getColor(R.color.tab_text_color_default));
        int type = SharedPreferencesUtils.getsum(activity, "type");

        int skinData = SharedPreferencesUtils.getsum(activity, "skinData");
        int venderSkinData = SharedPreferencesUtils.getsum(activity, "venderSkinData");

        if (type > 0)
            accountType = type;

        if (skinData != -1)
            index = skinData;
        else if (venderSkinData != -1)
            index = venderSkinData;
        else
            index = 0;

        L.e("skin", "上一次设置保存的皮肤" + skinData + "----" + venderSkinData);

        if (skinData == -1 && venderSkinData == -1) {
            SkinManager.getInstance().changeSkin("default");
            return;
        }
        if (isChild) {
            radio1 = (RadioButton) activity.findViewById(R.id.radio1);
            radio2 = (RadioButton) activity.findViewById(R.id.radio2);
            radio3 = (RadioButton) activity.findViewById(R.id.radio3);
            radio4 = (RadioButton) activity.findViewById(R.id.radio4);
            RadioButton radio5 = (RadioButton) activity.findViewById(R.id.radio5);
            setDrawableImpl(radio1, plantTab1[index]);
            setDrawableImpl(radio2, plantTab2[index]);
            setDrawableImpl(radio3, venderTab2[index]);
            setDrawableImpl(radio4, venderTab4[index]);
            setDrawableImpl(radio5, venderTab5[index]);
        }

    }

    /**
     * Returns the user skin number when set, otherwise the vendor one, otherwise 0, and also 0 for
     * a null context. Example: skinData 1 and venderSkinData 3 give 1; both -1 give 0. This
     * matches the index the instance routines compute, without touching any views.
     */
    public static int getSkinIndex(Context context) {
        int index = 0;
        if (context != null) {
            int skinData = SharedPreferencesUtils.getsum(context, "skinData");
            int venderSkinData = SharedPreferencesUtils.getsum(context, "venderSkinData");
            if (skinData != -1 || venderSkinData != -1) {
                if (skinData != -1) {
                    index = skinData;
                } else {
                    index = venderSkinData;
                }
            }
        }
        return index;
    }

    /**
     * Used by the one-argument constructor. Unlike the child routines, it does not return after
     * resetting to the default skin, so the index 0 icons are still applied.
     */
    private void initData() {

        radio1 = (RadioButton) activity.findViewById(R.id.radio1);
        radio2 = (RadioButton) activity.findViewById(R.id.radio2);
        radio3 = (RadioButton) activity.findViewById(R.id.radio3);
        radio4 = (RadioButton) activity.findViewById(R.id.radio4);
        radio5 = (RadioButton) activity.findViewById(R.id.radio5);

        int type = SharedPreferencesUtils.getsum(activity, "type");
        int skinData = SharedPreferencesUtils.getsum(activity, "skinData");
        int venderSkinData = SharedPreferencesUtils.getsum(activity, "venderSkinData");

        if (type > 0)
            accountType = type;

        if (skinData != -1)
            index = skinData;
        else if (venderSkinData != -1)
            index = venderSkinData;
        else
            index = 0;

        L.e("skin", "上一次设置保存的皮肤" + skinData + "----" + venderSkinData);

        if (skinData == -1 && venderSkinData == -1) {
            // A failure while switching the library skin is only printed, so the tab icons below
            // are still set.
            try {
                SkinManager.getInstance().changeSkin("default");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        if (accountType == 0) {
            setDrawableImpl(radio1, tab1[index]);
            setDrawableImpl(radio2, tab2[index]);
            setDrawableImpl(radio3, tab3[index]);
            setDrawableImpl(radio4, tab4[index]);
            setDrawableImpl(radio5, tab5[index]);
        } else if (accountType == 1) {
            RadioButton radio5 = (RadioButton) activity.findViewById(R.id.radio5);
            // The vendor layout puts tab2's icon on the first tab and the vendor arrays on the
            // rest.
            setDrawableImpl(radio1, tab2[index]);
            setDrawableImpl(radio2, venderTab3[index]);
            setDrawableImpl(radio3, venderTab2[index]);
            setDrawableImpl(radio4, venderTab4[index]);
            setDrawableImpl(radio5, venderTab5[index]);
        }


    }

    /**
     * setCompoundDrawables draws using the drawable's own bounds, and a drawable with empty bounds
     * shows nothing, so they are set to its minimum size first. The drawable goes in the top slot,
     * above the label.
     */
    private void setDrawableImpl(RadioButton radio, int resId) {
        if (radio == null) return;
        Drawable drawable = rs.getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        radio.setCompoundDrawables(null, drawable, null, null);
    }
}
