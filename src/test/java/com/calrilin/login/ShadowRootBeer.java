package com.calrilin.login;

import android.os.SystemProperties;

import com.scottyab.rootbeer.RootBeer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The emulated device's shell for RootBeer's two shell commands, which on the JVM would run on the
 * host: "which su" searches the host's PATH, where the host's own su lives, and the host has no
 * getprop. The device's "which su" searches the folders of the device's PATH in its file tree
 * (ShadowRootBeerConst), and its getprop lists the device's own system properties. RootBeer's
 * other checks run as they are: su and magisk in the device's folders, build tags (test-keys are
 * refused), root and dangerous apps, read-write system mounts and the native check.
 */
@Implements(RootBeer.class)
public class ShadowRootBeer {

    @Implementation
    protected boolean checkSuExists() {
        for (String folder : ShadowRootBeerConst.DEVICE_PATH.split(":")) {
            if (new File(ShadowRootBeerConst.deviceFolder(folder), "su").canExecute()) {
                return true;
            }
        }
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
