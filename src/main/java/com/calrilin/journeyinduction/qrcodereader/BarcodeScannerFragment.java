/*
 * Shows a camera barcode scanner and hands the first non-empty decoded text to the host
 * HomeActivity's callGetContentInfoAPI. The host must implement ReplaceFragment and is treated as
 * a HomeActivity; onAttach hides its toolbar, and onCreateView locks its drawer and starts
 * continuous decoding. onResume and onPause resume and pause the camera, and onDestroy restores
 * the toolbar and unlocks the drawer. A flag on the instance makes the callback act once.
 */
package com.calrilin.journeyinduction.qrcodereader;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.calrilin.R;
import com.calrilin.home.HomeActivity;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import java.util.List;

public class BarcodeScannerFragment extends Fragment {
    private static final String TAG = "BarcodeScannerFragment";
    private Context mContext;
    private ReplaceFragment replaceFragment;
    private View mRootView;
    private DecoratedBarcodeView barcodeView;
    private FrameLayout scannerContainer;
    /**
     * Set true on the first usable scan and never reset in this class, so each instance requests
     * content info at most once.
     */
    private boolean isScanResultDone;
    public static BarcodeScannerFragment getInstance() {
        return new BarcodeScannerFragment();
    }

    public void getViewIds() {
        barcodeView = mRootView.findViewById(R.id.zxing_barcode_scanner);
        // Clears the status text the decorated view shows over the camera preview.
        barcodeView.setStatusText("");
        scannerContainer = mRootView.findViewById(R.id.scannerContainer);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must implement ReplaceFragment, or this cast throws a ClassCastException.
        replaceFragment = (ReplaceFragment) mContext;
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).hideToolbar();
        }
        // A missing preference falls back to "", which skips this branch; with "new", the logo and
        // bottom bar are hidden as well.
        if(AppSharedPref.getString(getActivity(), "login_ui","").equals("new")) {
            ((HomeActivity) mContext).enableViews(true);
            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.activity_barcode_scanner, container, false);
        if (mContext != null && mContext instanceof HomeActivity) {
            ((HomeActivity) mContext).lockUnlockDrawer(true);
        }
        // Views must be found before setListeners, which registers the callback on barcodeView.
        getViewIds();
        setListeners();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        ((HomeActivity) mContext).changeButtonSelector(R.id.ivLocation);
        ((HomeActivity) mContext).showToolbar();
        if (mContext != null && mContext instanceof HomeActivity) {
            ((HomeActivity) mContext).lockUnlockDrawer(false);
        }
        replaceFragment = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            replaceFragment.popBackstack();
            // Pops the back stack itself and returns false instead of passing the item to the
            // superclass.
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fragment lifecycle overrides
     */
    @Override
    public void onPause() {
        super.onPause();
        // Pauses the camera while the fragment is not in the foreground.
        barcodeView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // barcodeView is set in onCreateView, which runs before onResume.
        barcodeView.resume();
        ((HomeActivity) mContext).changeButtonSelector(R.id.ivQRCode);
    }

    public void setListeners() {
        // Continuous mode reports every successful decode, not just the first, so the callback
        // keeps its own one-shot flag.
        barcodeView.decodeContinuous(callback);
    }

    // Requests the content info only for the first non-empty scanned code
    private BarcodeCallback callback = new BarcodeCallback() {

        @Override
        public void barcodeResult(BarcodeResult result) {
            if(result.getText() == null) {
                return ;
            }
            String resultString = result.getText();
            if (resultString != null && !resultString.isEmpty()) {
                // A code seen on later frames, such as the same QR held in view, is ignored once
                // the flag is set.
                if(!isScanResultDone) {
                    isScanResultDone = true;
                    ((HomeActivity) mContext).callGetContentInfoAPI(resultString, null, null,true,"");
                }
            }
        }

        // Candidate points are not drawn or used.
        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };
}
