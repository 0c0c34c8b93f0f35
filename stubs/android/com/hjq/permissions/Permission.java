/*
 * Stand-in for XXPermissions' Permission constants (com.hjq.permissions, not served).
 */
package com.hjq.permissions;

import android.Manifest;

public final class Permission {

    private Permission() {
    }

    public static final class Group {

        /**
         * The library defines many more permission constants.
         */
        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};

        private Group() {
        }
    }
}
