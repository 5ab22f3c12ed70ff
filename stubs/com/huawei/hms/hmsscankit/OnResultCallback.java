// Stand-in for the HMS Scan Kit, which no registry here serves (the scanner is a device): a camera view that
// sees nothing and a decoder that finds no code, with only the members this app calls.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
