package com.calmeto.wificonfig.Link.ui;

/**
 * The page of one protocol system-setting entry, opened from the settings page; as
 * LinkParamMsgActivity.
 */
public class LinkDeviceSettingActivity extends LinkParamMsgActivity {
}
