/*
 * Image view that loads a logo through Glide as soon as it is constructed, preferring a file path
 * from AppFileManager and falling back to a bundled drawable when that path is null or empty. Both
 * branches show the bundled drawable as a placeholder while loading and cache with
 * DiskCacheStrategy.ALL. On Android 13 (TIRAMISU) and later the path is used without a check. On
 * older versions the application's storage-permission flag must be true; otherwise no request is
 * made and the view keeps whatever image its attributes gave it. Any exception is logged and the
 * view is left as it is.
 */
package com.calrilin.utils.customview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.utils.AppFileManager;
import com.calrilin.utils.LogManager;

public class LogoImageView extends AppCompatImageView {
    public LogoImageView(Context context) {
        super(context);
        loadLogo(context);
    }

    public LogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadLogo(context);
    }

    public LogoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadLogo(context);
    }

    private void loadLogo(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String logoPath = AppFileManager.getInstance(context).getLogoPath();
                if (logoPath != null && !logoPath.isEmpty()) {
                    // When the context is an activity, Glide ties the load to that activity's
                    // lifecycle; into(this) also replaces any earlier request still pending on
                    // this view.
                    Glide.with(context)
                            .load(logoPath) //set path of your logo
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ic_metlife_log)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(this);//pass your image view
                } else {
                    Glide.with(context)
                            .load(R.drawable.ic_metlife_log)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ic_metlife_log)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(this);//pass your image view
                }
            } else {
                // The flag is read only at construction, since loadLogo is private and called only
                // from the constructors; granting permission later does not reload the logo unless
                // the view is recreated.
                if (DAPApplication.getInstance().isStoragePermission()) {
                    String logoPath = AppFileManager.getInstance(context).getLogoPath();
                    if (logoPath != null && !logoPath.isEmpty()) {
                        Glide.with(context)
                                .load(logoPath) //set path of your logo
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_metlife_log)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(this);//pass your image view
                    } else {
                        Glide.with(context)
                                .load(R.drawable.ic_metlife_log)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_metlife_log)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(this);//pass your image view
                    }
                }
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }
}
