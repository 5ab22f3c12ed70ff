// Replacement for XXPermissions (com.hjq.permissions), which no registry here serves: only the members the app calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The permissions granted; all tells whether every one asked for was. */
    void onGranted(List<String> permissions, boolean all);

    /** The permissions refused; never tells whether the user asked not to be asked again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
