/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here; g() under the shortened name the app calls it by, as
 * its real name is not known.
 *
 * What it does: g() explains, in a Snackbar on the given layout, that the app needs to read
 * pictures (and use the camera) to change the photo; its OK button asks for the permissions
 * (PermissionsUtils, request code 0).
 */
package com.applozic.mobicomkit.uiwidgets.instruction;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.applozic.mobicommons.commons.core.utils.PermissionsUtils;
import com.google.android.material.snackbar.Snackbar;

public class ApplozicPermissions {

    private final Activity activity;
    private final LinearLayout snackBarLayout;

    public ApplozicPermissions(Activity activity, LinearLayout snackBarLayout) {
        this.activity = activity;
        this.snackBarLayout = snackBarLayout;
    }

    /** Explains the storage permission, then asks for it. */
    public void g() {
        View anchor = snackBarLayout != null ? snackBarLayout : activity.findViewById(android.R.id.content);
        Snackbar.make(anchor, "Access to your pictures and camera is needed to change the photo.",
                        Snackbar.LENGTH_INDEFINITE)
                .setAction(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionsUtils.i(activity);
                    }
                })
                .show();
    }
}
