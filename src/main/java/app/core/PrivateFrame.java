/*
 * Id3 frame with id PRIV that holds an owner string and a raw byte payload. Its equality covers
 * both fields and compares array contents rather than array references.
 */
package app.core;

import java.util.Arrays;
import java.util.Objects;

public final class PrivateFrame extends Id3Frame {
    public final byte[] data;
    public final String owner;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && PrivateFrame.class == obj.getClass()) {
            PrivateFrame privateFrame = (PrivateFrame) obj;
            if (Objects.equals(this.owner, privateFrame.owner) && Arrays.equals(this.data, privateFrame.data)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.owner;
        // A null owner hashes as 0, giving (527 + 0) * 31 = 16337 plus the content hash of data,
        // which keeps hashCode consistent with equals.
        return Arrays.hashCode(this.data) + ((527 + (str != null ? str.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return this.id + ": owner=" + this.owner;
    }

    public PrivateFrame(String str, byte[] bArr) {
        super("PRIV");
        this.owner = str;
        this.data = bArr;
    }
}
