package com.calrilin.home;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The emulated device's image decoder, able to read a picture from a file descriptor as the
 * device's does: ImageView.setImageURI with a file Uri decodes through nCreate(FileDescriptor,
 * long, boolean, Source), the form Android 14+ uses, which Robolectric's decoder does not have
 * (there it answers null). The picture's bytes are read from the descriptor and decoded, pixels
 * and all, as Robolectric's decoder decodes a byte array (a stream would be read once for the
 * size, leaving no pixels); everything else is Robolectric's decoder.
 */
@Implements(ImageDecoder.class)
public class ShadowImageDecoderFromFile extends ShadowImageDecoder {

    @Implementation(minSdk = 34)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
            throws IOException {
        byte[] picture = new FileInputStream(fd).readAllBytes();
        return ImageDecoder_nCreateByteArray(picture, 0, picture.length, src);
    }
}
