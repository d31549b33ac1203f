package com.calrilin.login;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The emulated device's folders for the root check. RootBeer looks for su and magisk in the
 * folders of its own list (/system/bin/, /sbin/, /data/local/xbin/ ...) and in those of the PATH;
 * on the JVM these are the host's, and the PATH is the host's, where the host's own su lives. Here
 * the device has its own file tree, a folder of the test's temporary directory, holding the folders
 * of RootBeer's list and of the device's PATH, and RootBeer's own checks look into them.
 */
@Implements(className = "com.scottyab.rootbeer.Const")
public class ShadowRootBeerConst {

    /** The PATH of an app's process on the device. */
    static final String DEVICE_PATH = "/product/bin:/apex/com.android.runtime/bin:/apex/com.android.art/bin"
            + ":/system_ext/bin:/system/bin:/system/xbin:/odm/bin:/vendor/bin:/vendor/xbin";

    /** RootBeer's folders, then the device's PATH, each in the device's file tree. */
    @Implementation
    protected static String[] getPaths() {
        List<String> folders = new ArrayList<>(Arrays.asList(ReflectionHelpers.<String[]>getStaticField(
                ReflectionHelpers.loadClass(ShadowRootBeerConst.class.getClassLoader(), "com.scottyab.rootbeer.Const"), "suPaths")));
        folders.addAll(Arrays.asList(DEVICE_PATH.split(":")));
        Set<String> paths = new LinkedHashSet<>();
        for (String folder : folders) {
            File onDevice = deviceFolder(folder);
            onDevice.mkdirs();
            paths.add(onDevice.getPath() + "/");
        }
        return paths.toArray(new String[0]);
    }

    /** A folder of the device, in its file tree. */
    public static File deviceFolder(String path) {
        return new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("device").toFile(), path);
    }
}
