/*
 * Sends a delete-all-history request and exposes its result through one MediatorLiveData that
 * observers keep across requests. init creates that mediator lazily and must run before
 * deleteAllHistoryDetail or removeObserver, since both use it without creating it.
 * deleteAllHistoryDetail swaps the repository's LiveData in as the mediator's one source and
 * forwards each value unchanged. The two removeObserver overloads detach that source, clear the
 * value and drop the given fragment's observers. isFileExistOffline is a separate check that hands
 * off to AppFileManager.
 */
package com.calrilin.myhistory.viewmodel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.calrilin.home.HomeContentListFragment;
import com.calrilin.home.HomeFragmentNewUi;
import com.calrilin.myhistory.repository.MyHistoryRepository;
import com.calrilin.network.Resource;
import com.calrilin.utils.AppFileManager;
import com.calrilin.utils.LogManager;

public class DeleteHistoryViewModel extends AndroidViewModel {


    private MediatorLiveData<Resource<String>> deleteHistory;

    public DeleteHistoryViewModel(Application application) {
        super(application);
    }

    public MediatorLiveData<Resource<String>> init() {
        if (deleteHistory == null) {
            deleteHistory = new MediatorLiveData<>();
        }
        return deleteHistory;
    }

    /**
     * Holds the source currently attached to deleteHistory, so the next request or removeObserver
     * can detach it; at most one source is attached at a time.
     */
    LiveData<Resource<String>> data;

    public void deleteAllHistoryDetail(String token, String route) {
        // Detaching the previous source first stops an older request from still pushing its
        // results into the shared mediator.
        if (data != null) {
            deleteHistory.removeSource(data);
        }
        data =  MyHistoryRepository.getInstance().deleteAllHistoryDetail(token,route);
        // When the repository returns null nothing is attached and data stays null, so the next
        // call has nothing to remove.
        if (data!=null){
            deleteHistory.addSource(data, new Observer<Resource<String>>() {
                @Override
                public void onChanged(@Nullable Resource<String> result) {
                    deleteHistory.setValue(result);
                }
            });
        }
    }
    public boolean isFileExistOffline(String fileRelativePath){
        AppFileManager appFileManager = new AppFileManager();
        return appFileManager.isFileExist(fileRelativePath);
    }

    public void removeObserver(HomeFragmentNewUi fragment) {
        try {
            if (data!=null){
                deleteHistory.removeSource(data);
                // Clearing the value means observers that attach later do not receive the last
                // delete result; observers still attached at this point are first notified with
                // null.
                deleteHistory.setValue(null);
                data = null;
            }

            if (deleteHistory != null) {
                deleteHistory.removeObservers(fragment);
            }

        }catch (Exception ex){
            LogManager.printStackTrace(ex);
        }
    }
    /**
     * Same steps as the HomeFragmentNewUi overload, for the other fragment type.
     */
    public void removeObserver(HomeContentListFragment fragment) {
        try {
            if (data!=null){
                deleteHistory.removeSource(data);
                deleteHistory.setValue(null);
                data = null;
            }
            if (deleteHistory != null) {
                deleteHistory.removeObservers(fragment);
            }

        }catch (Exception ex){
            LogManager.printStackTrace(ex);
        }
    }
}
