/*
 * Shows the device settings menu as a popup window, with optional restart, firmware update and
 * meter configuration rows, and forwards taps to a SettingOnClickListener. Each constructor
 * inflates setting_lay and records which optional rows to show. It then calls initView before
 * initListener, so the flags are set when visibility is decided and the views exist when listeners
 * are attached. Each row dismisses the popup before invoking its callback, and the callback is
 * skipped when the listener is null.
 */
package com.calmeto.smartclient.custom;

import android.app.ActionBar;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmeto.smartclient.R;

public class SettingPopupWindow extends PopupWindow {
    private TextView updateTv,deleteTv,debugTv,controllerTv,restartTv,configurationTv;
    private View view4,view3,settingFirmwareUpdateTv,settingView5,view6;
    /**
     * All three flags default to false, and each constructor sets only some of them, so no
     * instance shows meter configuration together with restart or firmware update.
     */
    private boolean isShowRestart = false;
    private boolean isShowFirmwareUpdate = false;
    private boolean isShowMeterConfiguration = false;

    /**
     * Leaves every flag false: the control row is shown, and the firmware update and meter
     * configuration rows are hidden.
     */
    public SettingPopupWindow(Context context, SettingOnClickListener settingOnClickListener){
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.setting_lay, null);
        setContentView(view);
        initView(context, view);
        initListener(settingOnClickListener);
    }

    public SettingPopupWindow(Context context, boolean isShowRestart,boolean isShowFirmwareUpdate, SettingOnClickListener settingOnClickListener){
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.setting_lay, null);
        this.isShowRestart = isShowRestart;
        this.isShowFirmwareUpdate = isShowFirmwareUpdate;
        setContentView(view);
        initView(context, view);
        initListener(settingOnClickListener);
    }

    /**
     * Sets only the meter configuration flag, so the restart and firmware update rows keep their
     * hidden or default state.
     */
    public SettingPopupWindow(Context context, boolean isShowMeterConfiguration, SettingOnClickListener settingOnClickListener){
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.setting_lay, null);
        this.isShowMeterConfiguration = isShowMeterConfiguration;
        setContentView(view);
        initView(context, view);
        initListener(settingOnClickListener);
    }

    private void initView(Context context, View view) {
        setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Being focusable and outside-touchable lets an outside tap or the back key close the
        // popup; the interceptor returns false, so touches are handled as usual.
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
        view6  =view.findViewById(R.id.setting_view6);
        configurationTv = view.findViewById(R.id.tv_meter_configuration);
        // When restart is requested, the restart row and its divider replace the control row and
        // its divider.
        if(isShowRestart){
            restartTv.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            controllerTv.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
        }

        settingFirmwareUpdateTv.setVisibility(isShowFirmwareUpdate ? View.VISIBLE : View.GONE);
        settingView5.setVisibility(isShowFirmwareUpdate ? View.VISIBLE : View.GONE);
        // The meter configuration row and its divider view6 share one flag, which only the
        // three-argument constructor can set.
        configurationTv.setVisibility(isShowMeterConfiguration ? View.VISIBLE: View.GONE);
        view6.setVisibility(isShowMeterConfiguration ? View.VISIBLE: View.GONE);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.set_bg));
    }

    private void initListener(SettingOnClickListener settingOnClickListener){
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
        //点击进入电表设备配置
        configurationTv.setOnClickListener(view -> {
            dismiss();
            if(settingOnClickListener!=null){
                settingOnClickListener.meterConfig();
            }
        });

    }

    /**
     * Callers must implement all seven methods even when the matching row is hidden, because the
     * interface has no default methods.
     */
    public interface SettingOnClickListener{
        void updateAlias();
        void deleteDevice();
        void debugDevice();
        void restartDevice();
        void controlDevice();
        void firmwareUpdate();
        void meterConfig();
    }
}
