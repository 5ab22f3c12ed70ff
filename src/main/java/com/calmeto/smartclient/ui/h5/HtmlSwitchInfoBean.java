/*
 * Holds an HtmlSwitchBean in dat beside an err code and desc text.
 */
package com.calmeto.smartclient.ui.h5;

public class HtmlSwitchInfoBean {
    public String desc;
    public int err;
    public HtmlSwitchBean dat;
}
