/*
 * Pairs a title with its value text as one row of a device's data, both set and read through plain
 * accessors.
 */
package com.calmeto.smartclient.bean;

/**
 * title and its value, as a row of a device's data.
 */
public class Databean {
    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
