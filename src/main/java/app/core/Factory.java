/*
 * Makes fresh working objects (such as a message digest) and drops the ones it cached.
 */
package app.core;

public interface Factory {
    Object newDigest();

    void clearCache();
}
