// Stand-in for XXPermissions (com.hjq.permissions.OnPermissionCallback), not served by Maven Central.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The granted ones of the requested permissions; all is true when every one is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** The denied ones; never is true when the user turned the request off for good. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
