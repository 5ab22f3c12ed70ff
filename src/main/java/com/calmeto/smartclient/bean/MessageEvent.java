/*
 * message is fixed at construction, and data can only be given through the two-argument
 * constructor.
 */
package com.calmeto.smartclient.bean;

/**
 * An EventBus event: what happened (message) and an optional text that goes with it.
 */
public class MessageEvent {
    private final String message;
    private String data;

    /**
     * Leaves data null, so readers of getData must handle null.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, String data) {
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
