/*
 * Pairs a string id with a byte payload and gives the pair value equality, comparing the bytes by
 * content.
 */
package app.core;

import java.util.Arrays;

public final class NamedBytesKey extends Id3Frame {
    public final byte[] data;

    public NamedBytesKey(String str, byte[] bArr) {
        super(str);
        this.data = bArr;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Requires the exact class, so a subclass instance never equals this one.
            if (obj != null && NamedBytesKey.class == obj.getClass()) {
                NamedBytesKey namedBytesKey = (NamedBytesKey) obj;
                return this.id.equals(namedBytesKey.id) && Arrays.equals(this.data, namedBytesKey.data);
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Adds the array content hash to a mix of the id, using the same two fields that equals
        // compares.
        return Arrays.hashCode(this.data) + StringFormat.mixHash(527, 31, this.id);
    }
}
