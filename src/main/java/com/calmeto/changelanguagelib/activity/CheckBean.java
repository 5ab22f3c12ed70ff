/*
 * A language list row holding an id, display name, country code and checked flag.
 */
package com.calmeto.changelanguagelib.activity;

public class CheckBean {
    public String itemId;
    public String itemName;
    public String area;//用于地区切换的国家编号
    public boolean isCheck;
}
