package com.calrilin.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.util.List;

/**
 * The sync account's authenticator as the system finds it: declared for the authenticator action,
 * describing the type of the account the history sync uses, and answering a bind.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorServiceTest {

    @Test
    public void theSystemFindsTheAuthenticatorOfTheSyncAccount() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("android.accounts.AccountAuthenticator").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(bind, PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        assertEquals(AuthenticatorService.class.getName(), found.get(0).serviceInfo.name);

        // The account type it describes is the sync account's, or the system would refuse the account.
        XmlResourceParser xml = found.get(0).serviceInfo.loadXmlMetaData(app.getPackageManager(),
                "android.accounts.AccountAuthenticator");
        assertNotNull(xml);
        while (xml.next() != XmlPullParser.START_TAG) {
            // to the root element
        }
        assertEquals("account-authenticator", xml.getName());
        assertEquals(AuthenticatorService.getAccount().type,
                xml.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType"));

        assertNotNull(Robolectric.buildService(AuthenticatorService.class, bind).create().get().onBind(bind));
    }
}
