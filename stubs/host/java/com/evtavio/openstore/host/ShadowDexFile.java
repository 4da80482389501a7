/*
 * The Robolectric host's part of the device: on a device ARouter finds its generated route tables
 * by reading the app's dex files, which don't exist here. This shadow of DexFile lists, as the
 * entries of any dex file, the classes of ARouter's route package that are on the class path.
 * Registered in robolectric.properties, for the tests and the start command alike.
 */
package com.evtavio.openstore.host;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

@Implements(DexFile.class)
public class ShadowDexFile {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException, URISyntaxException {
        Vector<String> names = new Vector<>();
        for (URL folder : Collections.list(ShadowDexFile.class.getClassLoader().getResources(ROUTES))) {
            if (!"file".equals(folder.getProtocol())) continue;
            String[] files = new File(folder.toURI()).list();
            if (files != null) for (String file : files) {
                if (file.endsWith(".class")) names.add(ROUTES.replace('/', '.') + "." + file.substring(0, file.length() - 6));
            }
        }
        return names.elements();
    }

    @Implementation
    protected void close() {
    }
}
