/*
 * Exposes a stub account authenticator through a bound service so the account and sync framework
 * can reach the account type, and builds the one sync account that SyncAdapter.requestSync adds
 * and syncs. The authenticator is created when the service is created and its binder is handed out
 * on each bind.
 */
package com.calrilin.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * The account the app's history sync (authority com.calrilin.sync) runs under. The account holds
 * no credentials: the app signs in with its own login, so the authenticator only exists for the
 * sync framework and refuses every account operation.
 */
public class AuthenticatorService extends Service {

    /**
     * getAccount pairs these two values, so changing either names a different account, and
     * requestSync would then add and sync that one.
     */
    private static final String ACCOUNT_TYPE = "com.calrilin";
    private static final String ACCOUNT_NAME = "sync";

    /**
     * Set in onCreate, which the system runs before onBind, so onBind never sees it null.
     */
    private Authenticator mAuthenticator;

    /**
     * The sync account; the same one on every call.
     */
    public static Account getAccount() {
        // A new object each time, but Account equality compares name and type, so every result is
        // equal to the others.
        return new Account(ACCOUNT_NAME, ACCOUNT_TYPE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAuthenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The binder through which the account manager calls the methods below.
        return mAuthenticator.getIBinder();
    }

    private static class Authenticator extends AbstractAccountAuthenticator {

        Authenticator(Context context) {
            super(context);
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                                 String[] requiredFeatures, Bundle options) throws NetworkErrorException {
            // Returns null instead of throwing; nothing is created here, so the sync account only
            // comes to exist through addAccountExplicitly in SyncAdapter.requestSync.
            return null;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options)
                throws NetworkErrorException {
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                   Bundle options) throws NetworkErrorException {
            // No tokens exist for this account, because the app's API token lives in shared
            // preferences.
            throw new UnsupportedOperationException();
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                        Bundle options) throws NetworkErrorException {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features)
                throws NetworkErrorException {
            throw new UnsupportedOperationException();
        }
    }
}
