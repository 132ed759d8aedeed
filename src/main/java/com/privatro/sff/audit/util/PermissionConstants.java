/*
 * Groups Android manifest permission names into arrays by feature: storage read and write, phone
 * state, fine and coarse location, and camera.
 */
package com.privatro.sff.audit.util;

import android.Manifest;

public class PermissionConstants {

    /**
     * Each array is public and non-final, so any code can replace it or change its elements at run
     * time.
     */
    public static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static String[] phonePermissions = {
            Manifest.permission.READ_PHONE_STATE
    };

    public static String[] locationPermissions = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    public static String[] cameraPermissions = {
            Manifest.permission.CAMERA
    };
}
