/*
 * Stand-in for umeng push's IUmengCallback (com.umeng.message, not served).
 */
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String code, String message);
}
