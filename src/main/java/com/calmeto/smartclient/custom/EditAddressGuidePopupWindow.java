/*
 * Full-screen popup that shows a guide layout and closes when its root is tapped. Constructing it
 * already stores 1 under "PlantGuideFlag" in shared preferences, whether or not it is ever shown.
 */
package com.calmeto.smartclient.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;

public class EditAddressGuidePopupWindow extends PopupWindow {

    private Context context;
    public EditAddressGuidePopupWindow(Context context) {

        this.context = context;

        View diyView = LayoutInflater.from(context).inflate(R.layout.guide_popup_window, null);
        this.setContentView(diyView);
        initView(diyView);

    }


    private void initView(View contentView) {
        // Written at construction time, before any call that displays the popup.
        SharedPreferencesUtils.setsum(context,"PlantGuideFlag", 1);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View ll_guide_layout = contentView.findViewById(R.id.guide_pop_root_layout);
        ll_guide_layout.setOnClickListener(view -> dismiss());
    }

}
