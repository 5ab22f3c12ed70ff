/*
 * Holds one selectable parameter entry: a checked flag, display name and int id.
 */
package com.calmeto.smartclient.bean;

public class ParameterSortingBean {
    public boolean isChecked;
    public String parameterName;
    public int id;
}
