/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the members the app calls are here.
 *
 * What it does: a dialog with "Take a photo", "Choose from gallery" and, unless hidden, "Remove
 * photo". The first two are started for result from the hosting activity itself, so its
 * onActivityResult sees the request codes: camera 102 (ACTION_IMAGE_CAPTURE writing to the Uri
 * the activity gives as MobicomkitUriListener), gallery 101 (ACTION_GET_CONTENT for image/*,
 * the picked Uri in the result's data). Remove calls the activity's
 * RemoveInterfaceListener.removeCallBack().
 */
package com.applozic.mobicomkit.uiwidgets.conversation.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.applozic.mobicomkit.uiwidgets.conversation.activity.RemoveInterfaceListener;
import com.applozic.mobicomkit.uiwidgets.uilistener.MobicomkitUriListener;

import java.util.ArrayList;
import java.util.List;

public class PictureUploadPopUpFragment extends DialogFragment {

    private static final int REQUEST_GALLERY = 101;
    private static final int REQUEST_CAMERA = 102;

    public static PictureUploadPopUpFragment newInstance(boolean isProfilePicture, boolean hideRemoveOption) {
        PictureUploadPopUpFragment fragment = new PictureUploadPopUpFragment();
        Bundle args = new Bundle();
        args.putBoolean("isProfilePicture", isProfilePicture);
        args.putBoolean("hideRemoveOption", hideRemoveOption);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final List<String> options = new ArrayList<>();
        options.add("Take a photo");
        options.add("Choose from gallery");
        if (!args.getBoolean("hideRemoveOption")) {
            options.add("Remove photo");
        }
        return new AlertDialog.Builder(requireActivity())
                .setTitle(args.getBoolean("isProfilePicture") ? "Profile photo" : "Photo")
                .setItems(options.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        if (which == 0) {
                            takePhoto(activity);
                        } else if (which == 1) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                            start(activity, intent, REQUEST_GALLERY);
                        } else if (activity instanceof RemoveInterfaceListener) {
                            ((RemoveInterfaceListener) activity).removeCallBack();
                        }
                    }
                })
                .create();
    }

    private void takePhoto(Activity activity) {
        if (!(activity instanceof MobicomkitUriListener)) {
            return;
        }
        Uri output = ((MobicomkitUriListener) activity).getCurrentImageUri();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent, REQUEST_CAMERA);
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app can do this", Toast.LENGTH_SHORT).show();
        }
    }
}
