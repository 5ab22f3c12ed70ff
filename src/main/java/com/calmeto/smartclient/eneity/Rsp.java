/*
 * Generic response holder for a dat of any type T; toString reports only err and desc and never
 * includes dat.
 */
package com.calmeto.smartclient.eneity;

public class Rsp<T> {

    public int err;
    public String desc;
    public T dat;

    @Override
    public String toString() {
        return "Rsp >> toString err:" + err + ",desc" + ":" + desc;
    }
}
