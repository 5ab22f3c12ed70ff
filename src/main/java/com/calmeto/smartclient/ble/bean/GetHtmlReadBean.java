/*
 * Plain id and val holder; val is a bare Object, so readers must check and cast it before using it
 * as the frame.
 */
package com.calmeto.smartclient.ble.bean;

/** A read the local page asks for: the control's id and the frame to send, as a JSON byte array. */
public class GetHtmlReadBean {
    private String id;
    private Object val;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getVal() {
        return val;
    }

    public void setVal(Object val) {
        this.val = val;
    }
}
