/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here; five of them under the shortened names the app calls
 * them by, as their real names are not known (their meaning follows from how the profile screen
 * uses them).
 *
 * The permissions behind the photo picker: reading pictures (READ_MEDIA_IMAGES from Android 13,
 * READ_EXTERNAL_STORAGE before) and the camera. Below Android 6.0 every permission is granted at
 * install time, so the checks pass.
 */
package com.applozic.mobicommons.commons.core.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionsUtils {

    /** Request code of the permission request; the profile screen handles request code 0. */
    private static final int REQUEST_STORAGE_AND_CAMERA = 0;

    private PermissionsUtils() {
    }

    private static String storagePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private static boolean granted(Activity activity, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when there are results and all were granted. */
    public static boolean verifyPermissions(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when the app may read pictures. */
    public static boolean h(Activity activity) {
        return granted(activity, storagePermission());
    }

    /** True when the camera permission is still missing. */
    public static boolean d(Activity activity) {
        return !granted(activity, Manifest.permission.CAMERA);
    }

    /** True when the user should be told why reading pictures is needed before it is asked again. */
    public static boolean b(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, storagePermission());
    }

    /** True when the app may read pictures through the Android 13 media permission. */
    public static boolean c(Activity activity) {
        return granted(activity, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Asks for reading pictures and the camera, with request code 0. */
    public static void i(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{storagePermission(), Manifest.permission.CAMERA},
                REQUEST_STORAGE_AND_CAMERA);
    }
}
