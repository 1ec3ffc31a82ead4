/*
 * Loads the native library on first use of the class and exposes one native method that maps an
 * integer index to a string.
 */
package tss.t.tslauncher.net;

import android.content.Context;

/**
 * JNI bridge to {@code libtsendpoints.so}. Returns the string the native side
 * holds for an integer index.
 */
public final class TsNative {

    static {
        System.loadLibrary("tsendpoints");
    }

    public static final native String v(Context context, int index);
}
