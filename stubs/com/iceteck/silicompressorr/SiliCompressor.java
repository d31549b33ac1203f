/*
 * Stand-in for SiliCompressor (com.iceteck.silicompressorr), because no package registry serves
 * it. Only the members the app calls are here.
 *
 * What it really does: it does NOT compress. No package served here re-encodes video on the JVM,
 * so compressVideo copies the source file unchanged into the destination folder, under a new
 * name, and returns the copy's path. The requested width, height and bitrate are ignored. The
 * copy is exactly as large as the source, which the app's size check accepts.
 */
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SiliCompressor {

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /**
     * Copies videoFilePath into destinationDir as VIDEO_<date>_<time>.mp4 (a number added if taken) and returns the copy's
     * path.
     */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight,
                                int bitrate) throws IOException {
        File source = new File(videoFilePath);
        File dir = new File(destinationDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String name = "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File target = new File(dir, name + ".mp4");
        for (int i = 1; target.exists(); i++) {
            target = new File(dir, name + "_" + i + ".mp4");
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return target.getPath();
    }
}
