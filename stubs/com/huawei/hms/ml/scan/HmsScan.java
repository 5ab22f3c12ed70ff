// Stand-in for the HMS Scan Kit, which no registry here serves (the scanner is a device): a camera view that
// sees nothing and a decoder that finds no code, with only the members this app calls.
package com.huawei.hms.ml.scan;

import java.io.Serializable;

/** One decoded code. */
public class HmsScan implements Serializable {
    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
