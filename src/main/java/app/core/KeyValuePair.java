/*
 * Holds an unchanging key string and value string, plus a shared static LockObject instance.
 */
package app.core;

public final class KeyValuePair {
    public static final LockObject DEFAULT_INSTANCE = new LockObject();
    public final String key;
    public final String value;

    public KeyValuePair(String str, String str2) {
        this.key = str;
        this.value = str2;
    }
}
