/*
 * Shows a pop-up menu of device actions and forwards each tap to a SettingOnClickListener. Both
 * constructors inflate a layout, store the visibility flags, and then call initView before
 * initListener. That order matters: initView reads the flags to choose which rows appear, and
 * initListener needs the row views that initView found. Every row closes the popup before calling
 * its matching listener method, and with a null listener a tap just dismisses the popup.
 */
package com.calmeto.smartclient.custom;

import android.app.ActionBar;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmeto.smartclient.R;

public class SettingCollectorWindow extends PopupWindow {
    private TextView updateTv,deleteTv,debugTv,controllerTv,restartTv,settingReplaceTv;
    private View view4,view3,settingFirmwareUpdateTv,settingView5;
    /**
     * Defaults to false, so the short constructor shows the control row and leaves the restart row
     * as the layout defines it.
     */
    private boolean isShowRestart = false;
    private boolean isShowFirmwareUpdate = false;

    /**
     * Uses setting_lay rather than setting_collector_lay and leaves both flags false, so the
     * firmware update row is hidden.
     */
    public SettingCollectorWindow(Context context, SettingOnClickListener settingOnClickListener){
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.setting_lay, null);
        setContentView(view);
        initView(context, view);
        initListener(settingOnClickListener);
    }

    public SettingCollectorWindow(Context context, boolean isShowRestart, boolean isShowFirmwareUpdate, SettingOnClickListener settingOnClickListener){
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.setting_collector_lay, null);
        // The flags are stored before initView runs because initView reads them only once, when it
        // sets row visibility; changing them afterwards has no effect.
        this.isShowRestart = isShowRestart;
        this.isShowFirmwareUpdate = isShowFirmwareUpdate;
        setContentView(view);
        initView(context, view);
        initListener(settingOnClickListener);
    }

    private void initView(Context context, View view) {
        setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        // Being outside-touchable and focusable lets a tap outside the menu, or the back key,
        // close it; the interceptor returns false, so every touch goes through normal dispatch.
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchInterceptor((v, event) -> false);
        updateTv = view.findViewById(R.id.setting_update_tv);
        deleteTv = view.findViewById(R.id.setting_delete_tv);
        debugTv = view.findViewById(R.id.setting_debug_tv);
        controllerTv = view.findViewById(R.id.setting_control_tv);
        restartTv = view.findViewById(R.id.setting_restart_tv);
        view4 = view.findViewById(R.id.setting_view4);
        view3 = view.findViewById(R.id.setting_view3);
        settingView5  =view.findViewById(R.id.setting_view5);
        settingFirmwareUpdateTv = view.findViewById(R.id.setting_firmware_update_tv);
        settingReplaceTv = view.findViewById(R.id.setting_replace_tv);
        // Restart replaces control: when the flag is set, the restart row and its divider appear
        // and the control row and its divider are removed.
        if(isShowRestart){
            restartTv.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            controllerTv.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
        }

        // The firmware row and its divider follow the same flag, so the divider never shows
        // without its row.
        settingFirmwareUpdateTv.setVisibility(isShowFirmwareUpdate ? View.VISIBLE : View.GONE);
        settingView5.setVisibility(isShowFirmwareUpdate ? View.VISIBLE : View.GONE);

        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.set_bg));
    }

    private void initListener(SettingOnClickListener settingOnClickListener){
        // Dismissing first means the menu is already closed when the callback opens another screen
        // or dialog.
        updateTv.setOnClickListener(view -> {
            dismiss();
            if(settingOnClickListener!=null){
                settingOnClickListener.updateAlias();
            }
        });
        deleteTv.setOnClickListener(view -> {
            dismiss();
            if(settingOnClickListener!=null){
                settingOnClickListener.deleteDevice();
            }
        });
        debugTv.setOnClickListener(view -> {
            dismiss();
            if(settingOnClickListener!=null){
                settingOnClickListener.debugDevice();
            }
        });
        controllerTv.setOnClickListener(view -> {
            dismiss();
            if(settingOnClickListener!=null){
                settingOnClickListener.controlDevice();
            }
        });

        restartTv.setOnClickListener(view -> {
            dismiss();
            if(settingOnClickListener!=null){
                settingOnClickListener.restartDevice();
            }
        });
        settingFirmwareUpdateTv.setOnClickListener(view -> {
            dismiss();
            if(settingOnClickListener!=null){
                settingOnClickListener.firmwareUpdate();
            }
        });

        settingReplaceTv.setOnClickListener(view -> {
            dismiss();
            if(settingOnClickListener!=null){
                settingOnClickListener.replaceDataLogger();
            }
        });

    }

    public interface SettingOnClickListener{
        void updateAlias();
        void deleteDevice();
        void debugDevice();
        void restartDevice();
        void controlDevice();
        void firmwareUpdate();
        void replaceDataLogger();
    }
}
