/*
 * Fixed platform kinds, each with the integer code that getCount returns to CountSource callers.
 */
package app.core;

public enum PlatformType implements CountSource {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);
    
    public final int code;

    private PlatformType(int code) {
        this.code = code;
    }

    public final int getCount() {
        return this.code;
    }
}
