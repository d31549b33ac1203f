/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 *
 * Implemented by the screen that opens PictureUploadPopUpFragment: removeCallBack() runs when the
 * user chooses to remove the current picture.
 */
package com.applozic.mobicomkit.uiwidgets.conversation.activity;

public interface RemoveInterfaceListener {
    void removeCallBack();
}
