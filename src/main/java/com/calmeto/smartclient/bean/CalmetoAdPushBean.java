/*
 * Holds the splash ad flag; dat starts at -1, so a reply lacking it never reads as 0.
 */
package com.calmeto.smartclient.bean;

/**
 * The server's answer on the splash advertisement: dat 0 shows it.
 */
public class CalmetoAdPushBean {
    private int dat = -1;

    public int getDat() {
        return dat;
    }
}
