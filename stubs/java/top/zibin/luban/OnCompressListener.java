/*
 * Stand-in for Luban (top.zibin.luban, not served by any registry here): the members the app
 * calls; it really compresses the picture, with Android's Bitmap.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
