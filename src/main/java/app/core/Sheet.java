/*
 * Identifies a sheet by its string id alone: equality compares ids null-safely, and the hash code
 * and text form are derived from the same id.
 */
package app.core;

public final class Sheet {
    public final String id;

    public Sheet(String id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Sheet)) return false;

        Sheet sheet = (Sheet)other;
        if (!AppHelpers2.equalsNullSafe(this.id, sheet.id)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormat.join("Sheet(id=", this.id, ")");
    }
}
