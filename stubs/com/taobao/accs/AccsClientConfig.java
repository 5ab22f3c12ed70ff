/*
 * Stand-in for the push SDK's (umeng/ACCS) client configuration, which no registry here serves:
 * only the application context it hands out, taken from the running application.
 */
package com.taobao.accs;

import android.content.Context;

public class AccsClientConfig {

    /** The running application's context. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
