/*
 * Sorts by the plain, case-sensitive String order of the names, with a null name treated as empty
 * and so sorted first.
 */
package com.calmeto.smartclient.utils;

import com.calmeto.smartclient.bean.VenderplantBean;

import java.util.Comparator;

/**
 * Orders the vender's plant rows by name.
 */
public class Comparatosdr implements Comparator<VenderplantBean> {

    @Override
    public int compare(VenderplantBean a, VenderplantBean b) {
        String x = a.getName() == null ? "" : a.getName();
        String y = b.getName() == null ? "" : b.getName();
        return x.compareTo(y);
    }
}
