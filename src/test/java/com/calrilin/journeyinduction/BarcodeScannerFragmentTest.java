/*
 * Drives the QR code tab end to end without a camera. The test signs in as a journey user, grants
 * camera access, opens the tab from home and feeds the scanner a synthetic preview frame through
 * showCode. It then checks which screen the app starts. showCode builds the frame, decodes it with
 * the view's own decoder factory and posts the result to the view's private result handler, so the
 * tab's callback runs as it would for a real frame. A second scan of the same code checks that
 * nothing more starts.
 */
package com.calrilin.journeyinduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.calrilin.R;
import com.calrilin.audio.AudioPlayActivity;
import com.calrilin.home.HomeActivity;
import com.calrilin.journeyinduction.qrcodereader.BarcodeScannerFragment;
import com.calrilin.login.LoginFlow;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.SourceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The QR code tab of a journey user: the code the camera sees names a content item, which opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerFragmentTest extends JourneyTestBase {

    /**
     * The camera shows a QR code with this text: the scanner's decoder reads the frame and hands
     * the result to the view, as its decoding thread does for each preview frame.
     */
    private static void showCode(DecoratedBarcodeView scanner, String text) throws Exception {
        // The frame is 240 by 240 pixels, and the QR code is encoded at that same size, so each
        // matrix cell maps straight onto one luminance byte.
        int size = 240;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // An NV21 frame is a full-size Y plane followed by interleaved chroma at a quarter of the
        // samples, so its length is width × height × 3 / 2: for 240 that is 57600 + 28800 = 86400
        // bytes.
        byte[] frame = new byte[size * size * 3 / 2];
        // Filling with 128 leaves the chroma bytes neutral; the loop below overwrites only the Y
        // plane.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Dark modules become luminance 0 and light ones 255; the index y * size + x never
                // passes 57599, so it stays inside the Y plane.
                frame[y * size + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        // The trailing 0 is the rotation given to SourceData; the crop rect covers the whole
        // frame, so createSource hands the decoder every pixel.
        SourceData preview = new SourceData(frame, size, size, ImageFormat.NV21, 0);
        preview.setCropRect(new Rect(0, 0, size, size));
        // The decoder comes from the scanner's own factory with an empty hint map, so the frame is
        // read the way the view reads it; a null result stops the test here rather than at a
        // vaguer later check.
        Result result = scanner.getDecoderFactory().createDecoder(new HashMap<>()).decode(preview.createSource());
        assertNotNull("the decoder did not read the code", result);
        // resultHandler is private in BarcodeView, so reflection fetches it; a
        // zxing_decode_succeeded message carrying a BarcodeResult is what the view's decoding
        // thread posts, and the view then hands it to the tab.
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        Message.obtain((Handler) handler.get(scanner.getBarcodeView()), R.id.zxing_decode_succeeded,
                new BarcodeResult(result, preview)).sendToTarget();
        LoginFlow.waitFor(() -> true, 0);
    }

    @Test
    public void aScannedCodeOpensTheContentItNamesOnce() throws Exception {
        HomeActivity home = JourneyFlow.logInToHome();
        // The camera permission is granted before the tab is opened, so the tab finds it already
        // held.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        home.findViewById(R.id.ivQRCode).performClick();
        BarcodeScannerFragment tab = JourneyFlow.awaitShown(home, BarcodeScannerFragment.class);
        DecoratedBarcodeView scanner = tab.getView().findViewById(R.id.zxing_barcode_scanner);
        // The code's text is only the content id; the assertions below expect the audio player
        // with that id and a file URL under this test's backend address.
        showCode(scanner, "a201");

        Intent player = LoginFlow.awaitStarted(JourneyFlow.WAIT);
        assertNotNull("the scanned content was not opened", player);
        assertEquals(AudioPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("a201", player.getStringExtra("VIDEOID"));
        assertEquals(base + "/files/talk.mp3", player.getStringExtra("FINALURL"));

        // The camera keeps seeing codes; the tab has done its lookup.
        showCode(scanner, "a201");
        // A second scan of the same code may start nothing within a second; awaitStarted returns
        // null when no screen has started.
        assertNull(LoginFlow.awaitStarted(1000));
    }
}
