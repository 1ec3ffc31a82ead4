/*
 * Loads the native tssecure library once, when the class is first initialized, and passes an
 * int-array key to it through the shared instance.
 */
package tss.t.tssecure;

public final class TSSecureLib {

    public static final TSSecureLib instance = new TSSecureLib();

    static {
        System.loadLibrary("tssecure");
    }

    private final native void setKey(int[] key, int data);

    /**
     * Hands the key to the native library with a fixed mode value of 2.
     * @param key
     */
    public final void applyKey(int[] key) {
        setKey(key, 2);
    }

}
