/*
 * Value type wrapping one id string, with equality, hash and string form based only on that id.
 */
package app.core;

public final class NamedId {
    public final String id;

    public NamedId(String str) {
        this.id = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamedId)) {
            return false;
        }
        NamedId namedId = (NamedId) obj;
        return AppHelpers2.equalsNullSafe(this.id, namedId.id);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Unlike equals, which goes through the helper, this dereferences id directly, so hashing
        // a NamedId whose id is null throws NullPointerException.
        return this.id.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringFormat.joinParts("Name(id=", this.id, ")");
    }
}
