/*
 * Exposes the package's cloud-to-device message permission name as a compile-time constant.
 */
package com.dralalin.drag;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.dralalin.drag.permission.C2D_MESSAGE";
    }
}
