/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 *
 * Implemented by the screen that opens PictureUploadPopUpFragment: getCurrentImageUri() gives the
 * Uri the camera is to write the new photo to.
 */
package com.applozic.mobicomkit.uiwidgets.uilistener;

import android.net.Uri;

public interface MobicomkitUriListener {
    Uri getCurrentImageUri();
}
