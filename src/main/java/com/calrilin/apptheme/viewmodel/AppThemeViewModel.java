/*
 * Fetches the app theme with one network call and reports its progress through a single
 * MediatorLiveData that init creates and callers observe. init must run before getTheme, because
 * getTheme posts to that holder without checking it. A loading value goes out first. The callback
 * then posts success only for a body with status "1" and non-null data, and only after saveTheme
 * has stored the colours and started the logo download. A missing body, a thrown exception or a
 * transport failure posts serverError with no data; any other status posts failed carrying the
 * parsed reply.
 */
package com.calrilin.apptheme.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import com.calrilin.apptheme.model.ThemeParentResponse;
import com.calrilin.apptheme.model.ThemeResponse;
import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.Resource;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the app theme. On success the colours go into the preferences the themed views read
 * (AppUtils.saveThemColorOnPref) and the logo is downloaded into the theme folder, before the
 * answer is posted to the holder that init returns.
 */
public class AppThemeViewModel extends AndroidViewModel {

    /**
     * Null until init runs; the same holder is reused for every getTheme call, so observers see
     * each result in turn.
     */
    private MediatorLiveData<Resource<ThemeParentResponse>> mResponse;

    public AppThemeViewModel(Application application) {
        super(application);
    }

    /**
     * Creates the holder once; getTheme needs it.
     */
    public MediatorLiveData<Resource<ThemeParentResponse>> init() {
        if (mResponse == null) {
            mResponse = new MediatorLiveData<>();
        }
        return mResponse;
    }

    /**
     * @param route the route name of the theme call ("theme").
     */
    public void getTheme(String route) {
        mResponse.postValue(Resource.<ThemeParentResponse>loading(null));
        Call<ThemeParentResponse> call = ApiServiceManager.getTheme(route);
        new WebServiceCallBack<ThemeParentResponse>().call(call, new Callback<ThemeParentResponse>() {
            @Override
            public void onResponse(Call<ThemeParentResponse> call, Response<ThemeParentResponse> response) {
                try {
                    // A non-2xx reply is handled like an empty body: both end in serverError.
                    ThemeParentResponse themeParent = response.isSuccessful() ? response.body() : null;
                    if (themeParent == null) {
                        mResponse.postValue(Resource.<ThemeParentResponse>serverError("", null));
                    } else if ("1".equalsIgnoreCase(themeParent.getStatus()) && themeParent.getData() != null) {
                        // The theme is stored before success is posted; an exception thrown while
                        // saving lands in the catch and reports serverError instead of success.
                        saveTheme(themeParent.getData());
                        mResponse.postValue(Resource.success(themeParent));
                    } else {
                        mResponse.postValue(Resource.failed("", themeParent));
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                    mResponse.postValue(Resource.<ThemeParentResponse>serverError("", null));
                }
            }

            @Override
            public void onFailure(Call<ThemeParentResponse> call, Throwable t) {
                mResponse.postValue(Resource.<ThemeParentResponse>serverError("", null));
            }
        });
    }

    private void saveTheme(ThemeResponse theme) {
        Application application = getApplication();
        AppUtils.saveThemColorOnPref(application, theme.getPrimaryColor(), theme.getSecondaryColor(),
                theme.getBtnBgColor(), theme.getBtnTextColor());
        String logoUrl = theme.getLogoUrl();
        // A null or empty logo URL skips the download; the colours are saved either way.
        if (logoUrl != null && !logoUrl.isEmpty()) {
            ApiServiceManager.downloadFile(logoUrl, "logo.png");
        }
    }
}
