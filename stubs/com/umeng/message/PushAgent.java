/*
 * Stand-in for umeng's PushAgent (com.umeng.message, not served; the push service can't be had
 * here): registering gives this device a token, and switching push on or off is answered at once. Answers
 * come on the main looper.
 */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String registrationId = "";

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (registrationId.isEmpty()) registrationId = UUID.randomUUID().toString().replace("-", "");
        main.post(() -> callback.onSuccess(registrationId));
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void enable(IUmengCallback callback) {
        main.post(callback::onSuccess);
    }

    public void disable(IUmengCallback callback) {
        main.post(callback::onSuccess);
    }
}
