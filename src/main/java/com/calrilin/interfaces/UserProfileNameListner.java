/*
 * Callback, named for image selection, that receives a TextView and a profile picture string.
 */
package com.calrilin.interfaces;

import android.widget.TextView;

public interface UserProfileNameListner {


    void onImageSelected(TextView textView, String profile_pic);

}
