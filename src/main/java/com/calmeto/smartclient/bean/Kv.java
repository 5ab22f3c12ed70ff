/*
 * Plain pair with getters and setters; neither string is checked.
 */
package com.calmeto.smartclient.bean;

/**
 * A key and its value, both as text.
 */
public class Kv {
    private String key;
    private String val;

    /**
     * Leaves key and val null until the setters run.
     */
    public Kv() {
    }

    public Kv(String key, String val) {
        this.key = key;
        this.val = val;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
