/*
 * Stand-in for umeng push's IUmengRegisterCallback (com.umeng.message, not served).
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
