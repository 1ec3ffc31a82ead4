/*
 * A blob kept both in the clear and encrypted.
 */
package app.core;

public final class BlobPair extends BlobHolder {
    public final byte[] clearBlob;
    public final byte[] encryptedBlob;

    public BlobPair(byte[] clearBlob, byte[] encryptedBlob) {
        this.clearBlob = clearBlob;
        this.encryptedBlob = encryptedBlob;
    }
}
