/*
 * Holds a list of Kv points and an int status, each with a plain getter and setter; no ordering or
 * size check is made on the points.
 */
package com.calmeto.smartclient.bean;

import java.util.List;

/**
 * One line of a multi-line trend chart: its points (x label, y value) and which line it is
 * (status picks the line's colour and legend).
 */
public class Morelinebean {

    /**
     * Null until setKv runs.
     */
    private List<Kv> kv;
    private int status;

    public List<Kv> getKv() {
        return kv;
    }

    public void setKv(List<Kv> kv) {
        this.kv = kv;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
