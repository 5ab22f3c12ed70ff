package com.calmeto.bleh5.util;

import java.util.Arrays;

/**
 * An EventBus message: the web page's calls carry a name and its argument; a device reply carries the
 * instruction that asked for it and the bytes received.
 */
public class MessageEvent {
    private final String message;
    private String data;
    private byte[] bytes;
    private boolean sendOrder;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, String data) {
        this.message = message;
        this.data = data;
    }

    public MessageEvent(String message, byte[] bytes, boolean sendOrder) {
        this.message = message;
        this.bytes = bytes;
        this.sendOrder = sendOrder;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public boolean isSendOrder() {
        return sendOrder;
    }

    @Override
    public String toString() {
        return "MessageEvent{message='" + message + "', data='" + data + "', bytes=" + Arrays.toString(bytes)
                + ", sendOrder=" + sendOrder + "}";
    }
}
