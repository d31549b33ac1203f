/*
 * Gives the sync framework the binder of one history SyncAdapter, which onCreate builds once and
 * every instance of the service then shares.
 */
package com.calrilin.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the history sync adapter to the sync framework.
 */
public class SyncService extends Service {

    /**
     * Guards the creation, so two services created at once still build only one adapter.
     */
    private static final Object sLock = new Object();
    private static SyncAdapter sSyncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (sLock) {
            if (sSyncAdapter == null) {
                sSyncAdapter = new SyncAdapter(getApplicationContext());
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
