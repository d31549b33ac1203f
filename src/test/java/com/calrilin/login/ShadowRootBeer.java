package com.calrilin.login;

import android.os.SystemProperties;

import com.scottyab.rootbeer.RootBeer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The emulated device for the root check. Some of RootBeer's checks look at the machine the JVM
 * runs on rather than at the device: the search for an su or magisk binary (it adds the host's
 * PATH to the device folders), the shell command "which su", and the shell command "getprop".
 * On a developer machine the first two find the host's /usr/bin/su, and the host has no getprop.
 * Here the emulated device answers them: it has no su or magisk binary, and getprop lists its own
 * system properties. The other checks (build tags, root apps, read-write system mounts, native
 * check) run as they are, so the app's root check stays in force: with test-keys build tags, for
 * one, RootBeer still reports a rooted device.
 */
@Implements(RootBeer.class)
public class ShadowRootBeer {

    @Implementation
    protected boolean checkForBinary(String filename) {
        return false;
    }

    @Implementation
    protected boolean checkSuExists() {
        return false;
    }

    /** getprop's "[name]: [value]" lines for the properties RootBeer reads, from the device's own. */
    @Implementation
    protected String[] propsReader() {
        List<String> lines = new ArrayList<>();
        for (String name : new String[]{"ro.debuggable", "ro.secure"}) {
            String value = SystemProperties.get(name);
            if (!value.isEmpty()) {
                lines.add("[" + name + "]: [" + value + "]");
            }
        }
        return lines.toArray(new String[0]);
    }
}
