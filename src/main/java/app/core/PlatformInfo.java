/*
 * Tells whether the code runs on an Android runtime rather than a plain JVM, by the presence of
 * the runtime's own memory class.
 */
package app.core;

public final class PlatformInfo {
    private static final boolean ANDROID = hasClass("libcore.io.Memory");

    private PlatformInfo() {
    }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isAndroid() {
        return ANDROID;
    }
}
