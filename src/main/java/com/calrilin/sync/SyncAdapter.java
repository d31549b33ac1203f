package com.calrilin.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calrilin.database.entities.LoginEntity;
import com.calrilin.database.entities.UpdateHistoryEntity;
import com.calrilin.login.LoginRepository;
import com.calrilin.myhistory.model.UpdateHistoryRequest;
import com.calrilin.myhistory.repository.MyHistoryRepository;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the content launches stored while update_history could not be sent (UpdateHistoryEntity
 * rows) as one update_history call; the repository empties the table when the server takes them.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    public static final String AUTHORITY = "com.calrilin.sync";

    /** Epoch times above this are in milliseconds (13 digits), up to it in seconds (10 digits). */
    private static final long MAX_SECONDS = 99999999999L;

    public SyncAdapter(Context context) {
        super(context, true);
    }

    /**
     * Asks for a sync of the stored rows; the system runs it once the network is there. The sync
     * account is added the first time (adding it again does nothing).
     */
    public static void requestSync(Context context) {
        Account account = AuthenticatorService.getAccount();
        AccountManager.get(context).addAccountExplicitly(account, null, null);
        ContentResolver.setSyncAutomatically(account, AUTHORITY, true);
        ContentResolver.requestSync(account, AUTHORITY, new Bundle());
    }

    /**
     * A row keeps the launch in milliseconds (stored offline) or in seconds (kept after a failed
     * update_history); it is sent in seconds, as an online launch is. Without stored rows or a
     * logged-in user nothing is sent. The repository's LiveData must be set on the main thread,
     * so the call is made there.
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
                              SyncResult syncResult) {
        List<UpdateHistoryEntity> rows = MyHistoryRepository.getInstance().getAllUnSyncData();
        LoginEntity loginEntity = LoginRepository.getInstance().getLoggedInUser();
        if (rows == null || rows.isEmpty() || loginEntity == null || TextUtils.isEmpty(loginEntity.getUserName())) {
            return;
        }
        final List<UpdateHistoryRequest> requestList = new ArrayList<>();
        for (UpdateHistoryEntity row : rows) {
            long launchTime = row.getLaunchedTimeStamp();
            requestList.add(new UpdateHistoryRequest(row.getId(), launchTime > MAX_SECONDS ? launchTime / 1000 : launchTime));
        }
        final String token = AppSharedPref.getString(getContext(), "apiToken", "");
        final String userName = loginEntity.getUserName();
        new Handler(Looper.getMainLooper()).post(() -> MyHistoryRepository.getInstance()
                .updateHistoryOnServer(token, "update_history", userName, requestList, true));
    }
}
