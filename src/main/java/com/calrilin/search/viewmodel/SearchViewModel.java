/*
 * Keeps two LiveData streams for a search screen: paged search results and suggestions while
 * typing. Each stream is created lazily by its init method and written directly by the matching
 * request method. Every request outcome becomes one Resource. It is success when the HTTP call
 * succeeds and the body's status is "1" with data, and failed for any other status or missing
 * data. It is serverError for an HTTP error code, an empty body, an exception or a network
 * failure. Only the suggestion request is kept, so the next keystroke can cancel it.
 */
package com.calrilin.search.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.search.model.SearchVideoResponse;
import com.calrilin.utils.LogManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Search results page by page, and title suggestions while the user types.
 */
public class SearchViewModel extends AndroidViewModel {

    /**
     * One LiveData is reused across searches and pages, so observers receive each page as its own
     * success and must gather pages themselves.
     */
    private MediatorLiveData<Resource<SearchVideoResponse>> mSearchResult;
    private MediatorLiveData<Resource<List<String>>> mSuggestions;
    /**
     * The suggestion request still running or last finished; it is kept only so getAutoSuggest can
     * cancel it.
     */
    private Call<GenericResponse<List<String>>> mSuggestCall;

    public SearchViewModel(Application application) {
        super(application);
    }

    /**
     * Call before getSearchVideoDetail, which posts to the LiveData created here.
     */
    public MediatorLiveData<Resource<SearchVideoResponse>> init() {
        // Repeat calls return the same instance, so an observer attached earlier keeps receiving
        // later results.
        if (mSearchResult == null) {
            mSearchResult = new MediatorLiveData<>();
        }
        return mSearchResult;
    }

    /**
     * Call before getAutoSuggest, which posts to the LiveData created here.
     */
    public MediatorLiveData<Resource<List<String>>> initAutoSuggest() {
        if (mSuggestions == null) {
            mSuggestions = new MediatorLiveData<>();
        }
        return mSuggestions;
    }

    /**
     * isRefresh marks a new search, which shows loading first; a further page of the same search
     * arrives without it. searchType is "course", "video" or "medipedia".
     */
    public void getSearchVideoDetail(String token, String route, String page, String keyword, boolean isRefresh, String searchType) {
        if (isRefresh) {
            // A further page skips this, so the rows on screen do not switch to a loading state
            // while more rows are fetched.
            mSearchResult.setValue(Resource.loading(null));
        }
        Call<GenericResponse<SearchVideoResponse>> call = ApiServiceManager.getSearchVideoDetail(token, route, page, keyword, searchType);
        new WebServiceCallBack<GenericResponse<SearchVideoResponse>>().call(call, new Callback<GenericResponse<SearchVideoResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<SearchVideoResponse>> call, Response<GenericResponse<SearchVideoResponse>> response) {
                try {
                    GenericResponse<SearchVideoResponse> body = response.body();
                    // An HTTP error code or a missing body counts as a server error, not as a
                    // failed search.
                    if (!response.isSuccessful() || body == null) {
                        mSearchResult.setValue(Resource.serverError("", null));
                    } else if ("1".equalsIgnoreCase(body.getStatus()) && body.getData() != null) {
                        mSearchResult.setValue(Resource.success(body.getData()));
                    } else {
                        mSearchResult.setValue(Resource.failed("", null));
                    }
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                    mSearchResult.setValue(Resource.serverError("", null));
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<SearchVideoResponse>> call, Throwable t) {
                mSearchResult.setValue(Resource.serverError("", null));
            }
        });
    }

    /**
     * A newer keystroke cancels the suggestion request still running, so an older answer cannot
     * replace the suggestions for the newer text.
     */
    public void getAutoSuggest(String token, String route, String keyword) {
        // The first call finds no earlier request, so nothing is cancelled.
        if (mSuggestCall != null) {
            mSuggestCall.cancel();
        }
        mSuggestCall = ApiServiceManager.getAutoSuggest(token, route, keyword);
        new WebServiceCallBack<GenericResponse<List<String>>>().call(mSuggestCall, new Callback<GenericResponse<List<String>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<String>>> call, Response<GenericResponse<List<String>>> response) {
                GenericResponse<List<String>> body = response.body();
                if (response.isSuccessful() && body != null && "1".equalsIgnoreCase(body.getStatus()) && body.getData() != null) {
                    mSuggestions.setValue(Resource.success(body.getData()));
                } else {
                    // Both failure results carry an empty list rather than null, so an observer
                    // can clear the suggestions straight from the data.
                    mSuggestions.setValue(Resource.failed("", new ArrayList<>()));
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<String>>> call, Throwable t) {
                // A cancelled call reports through onFailure; skipping it keeps the cancellation
                // from posting an error over the suggestions of the newer request.
                if (!call.isCanceled()) {
                    mSuggestions.setValue(Resource.serverError("", new ArrayList<>()));
                }
            }
        });
    }
}
