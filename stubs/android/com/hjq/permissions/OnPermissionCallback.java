/*
 * Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, not served).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** all is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when one of them was refused for good ("don't ask again"). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
