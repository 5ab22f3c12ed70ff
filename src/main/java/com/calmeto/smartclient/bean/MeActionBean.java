/*
 * Describes one row of an action list: icon, label, right-side text, display flags, a target class
 * to open, its position and update markers.
 */
package com.calmeto.smartclient.bean;

import android.graphics.drawable.Drawable;

public class MeActionBean {
    public Drawable imageDrawable;
    public String name;
    public String rightData;
    public boolean isShowDirection;
    public boolean isMessage;
    /**
     * Raw Class type, so the compiler does not check what kind of class is stored.
     */
    public Class jumpClass;
    public int index;
    public boolean hasUpdate;//是否有更新的文件
    public boolean isUpdateVersion;//是否是版本升级项

}
