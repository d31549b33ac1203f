/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 * Only the member the app calls is here.
 *
 * What it does: gives the File where a picture (or other attachment) of the given name is to be
 * kept: in the app's private files folder, under "images/" for image/* types and "files/"
 * otherwise. The folder is created; the file is not. (For the camera to write there, the app's
 * FileProvider paths must cover files-path "images/".)
 */
package com.applozic.mobicomkit.api.attachment;

import android.content.Context;

import java.io.File;

public final class FileClientService {

    private FileClientService() {
    }

    public static File getFilePath(String fileName, Context context, String mimeType) {
        String folder = mimeType != null && mimeType.startsWith("image/") ? "images" : "files";
        File dir = new File(context.getFilesDir(), folder);
        dir.mkdirs();
        return new File(dir, fileName);
    }
}
