/*
 * Drives the launch-history path end to end against the test backend. Each test logs in through
 * LoginRepository, records a launch either by a failed online send or by storing it offline, and
 * then runs the sync adapter by calling onPerformSync directly. It then polls until the local
 * UpdateHistoryEntity rows are gone and the server's view history shows the item. The token and
 * user name captured at login are reused by every request. The backend address is switched through
 * LoginFlow.useBackend and must point back at the stub server before the history is read.
 */
package com.calrilin.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.calrilin.database.AppDatabase;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.database.entities.UpdateHistoryEntity;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.login.BackendTestBase;
import com.calrilin.login.LoginFlow;
import com.calrilin.login.LoginRepository;
import com.calrilin.login.model.LoginRequest;
import com.calrilin.myhistory.model.UpdateHistoryRequest;
import com.calrilin.myhistory.repository.MyHistoryRepository;
import com.calrilin.network.Resource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;

/**
 * Content launches that could not reach the server are kept in the UpdateHistoryEntity table and
 * sent by the history sync: afterwards the table is empty and the server's history lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class HistorySyncTest extends BackendTestBase {

    /**
     * Robolectric's application context; token and userName are filled by logIn before each test
     * and shared by all its history calls.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private String token;
    private String userName;

    @Before
    public void logIn() {
        // Set before logging in, so the login request is made with these build tags already in
        // place.
        ShadowBuild.setTags("release-keys");
        Resource<LoginEntity> login = await(LoginRepository.getInstance().login(
                new LoginRequest("demo", "Demo@1234", "test-device", "android", "dap", "49")));
        assertEquals(0, login.status);
        // Read once here; every later history call of the test sends this token and user name.
        token = login.data.getApiToken();
        userName = LoginRepository.getInstance().getLoggedInUser().getUserName();
    }

    @Test
    public void aLaunchKeptWhileTheServerIsUnreachableIsSentByTheSync() throws IOException {
        // Kept in seconds, because the server's launch time is compared to it unchanged at the
        // end.
        long launchTime = System.currentTimeMillis() / 1000;
        // Points the app at a port that was free a moment ago and has no listener, so the send
        // fails at connect time and the launch falls back to the table.
        LoginFlow.useBackend("http://127.0.0.1:" + closedPort() + "/");
        Resource<String> online = await(MyHistoryRepository.getInstance().updateHistoryOnServer(token, "update_history",
                userName, Collections.singletonList(new UpdateHistoryRequest("v101", launchTime)), false));
        // The failed send is expected to leave exactly one kept row.
        assertEquals(3, online.status);
        assertEquals(1, rows().size());
        // Points back at the stub server before reading the history; the check shows that the
        // failed send never arrived.
        LoginFlow.useBackend("http://127.0.0.1:" + server.port() + "/");
        assertFalse(history().stream().anyMatch(i -> i.getId().equals("v101")));

        sync();

        // Polled for up to 15 s, so rows removed after onPerformSync returns still count.
        assertTrue(LoginFlow.waitFor(() -> rows().isEmpty(), 15000));
        RecomendedVideoResponse item = history().get(0);
        assertEquals("v101", item.getId());
        assertEquals(launchTime, item.getLaunchTime());
    }

    @Test
    public void aLaunchStoredOfflineAsksForTheSyncAndIsSentInSeconds() {
        // Stored in milliseconds; the server reports seconds, so 1700000000123 comes back as
        // 1700000000.
        long launchMillis = 1700000000123L;
        MyHistoryRepository.getInstance().updateHistoryInDatbase("a201", launchMillis);

        Account account = AuthenticatorService.getAccount();
        // Storing offline must have added the sync account, enabled automatic sync for the
        // authority and recorded exactly one sync request.
        assertEquals(1, AccountManager.get(app).getAccountsByType(account.type).length);
        assertTrue(ContentResolver.getSyncAutomatically(account, SyncAdapter.AUTHORITY));
        assertEquals(1, ShadowContentResolver.getStatus(account, SyncAdapter.AUTHORITY).syncRequests);

        sync();
        // A launch stored while the sync is on its way stays for the next one.
        MyHistoryRepository.getInstance().updateHistoryInDatbase("v101", launchMillis + 1000);

        // Only v101 may remain: a201 went with the sync and was removed, while the later launch
        // waits for the next sync.
        assertTrue(LoginFlow.waitFor(() -> rows().size() == 1 && rows().get(0).getId().equals("v101"), 15000));
        RecomendedVideoResponse item = history().get(0);
        assertEquals("a201", item.getId());
        assertEquals(1700000000L, item.getLaunchTime());
    }

    private void sync() {
        // Runs the adapter directly with an empty extras bundle, no provider client and a fresh
        // SyncResult, bypassing the system's scheduling.
        new SyncAdapter(app).onPerformSync(AuthenticatorService.getAccount(), new Bundle(), SyncAdapter.AUTHORITY,
                null, new SyncResult());
    }

    private static List<UpdateHistoryEntity> rows() {
        // Every row of the table, read straight from the DAO.
        return AppDatabase.getAppDatabase().updateHistoryDao().getAllUnSyncedDownloads();
    }

    private List<RecomendedVideoResponse> history() {
        Resource<List<RecomendedVideoResponse>> list = await(MyHistoryRepository.getInstance().getMyHistoryDetail(token, "view_history"));
        assertEquals(0, list.status);
        return list.data;
    }

    private static int closedPort() throws IOException {
        // Port 0 lets the system pick a free port, and try-with-resources closes the socket before
        // the port is used, so nothing listens on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static <T> Resource<T> await(LiveData<Resource<T>> live) {
        // Polls for up to 15 s until the LiveData holds a value whose status is not 6, then
        // returns that value; it fails with the message otherwise.
        assertTrue("no answer within 15 s", LoginFlow.waitFor(() -> live.getValue() != null && live.getValue().status != 6, 15000));
        return live.getValue();
    }
}
