/*
 * Immutable pair of an int index and any value, with equality, hashing and a string form all based
 * on both parts.
 */
package app.core;

public final class IndexedValue
{
    public final int index;
    public final Object value;
    
    public IndexedValue(final int index, final Object value) {
        this.index = index;
        this.value = value;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IndexedValue)) {
            return false;
        }
        final IndexedValue indexedValue = (IndexedValue)o;
        // Both parts must match. The value is compared through equalsNullSafe rather than
        // value.equals, because value may be null.
        return this.index == indexedValue.index && AppHelpers2.equalsNullSafe(this.value, indexedValue.value);
    }
    
    @Override
    public final int hashCode() {
        final int hashCode = Integer.hashCode(this.index);
        Object value;
        if ((value = this.value) == null) {
            // A null value hashes as boxed 0. For example, index 2 with a null value gives 2 * 31
            // + 0 = 62.
            value = 0;
        }
        return hashCode * 31 + value.hashCode();
    }
    
    @Override
    public final String toString() {
        // Produces text such as IndexedValue(index=2, value=null).
        final StringBuilder sb = new StringBuilder();
        sb.append("IndexedValue(index=");
        sb.append(this.index);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }
}
