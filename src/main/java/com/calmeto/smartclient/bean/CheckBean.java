/*
 * Holds one selectable item: its id, name, area and whether it is checked.
 */
package com.calmeto.smartclient.bean;

public class CheckBean {

    public String itemId;
    public String itemName;

    public String area;
    public boolean isCheck;
}
