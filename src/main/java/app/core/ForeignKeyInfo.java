/*
 * Value object for a foreign key: referenced table, delete and update actions, and local and
 * referenced column lists. equals compares all five fields through a null-tolerant helper, and
 * hashCode combines the same five fields.
 */
package app.core;

import java.util.List;

public final class ForeignKeyInfo {

    public final String referenceTable;
    public final String onDelete;
    public final String onUpdate;
    public final List columnNames;
    public final List referenceColumnNames;

    public ForeignKeyInfo(String referenceTable, String onDelete, String onUpdate,
            List columnNames, List referenceColumnNames) {
        this.referenceTable = referenceTable;
        this.onDelete = onDelete;
        this.onUpdate = onUpdate;
        this.columnNames = columnNames;
        this.referenceColumnNames = referenceColumnNames;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForeignKeyInfo)) {
            return false;
        }
        ForeignKeyInfo that = (ForeignKeyInfo) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!AppHelpers2.equalsNullSafe(referenceTable, that.referenceTable)) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(onDelete, that.onDelete)) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(onUpdate, that.onUpdate)) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(columnNames, that.columnNames)) {
            return false;
        }
        return AppHelpers2.equalsNullSafe(referenceColumnNames, that.referenceColumnNames);
    }

    @Override
    public final int hashCode() {
        // referenceTable, onDelete, onUpdate and columnNames are fed in that order through mixHash
        // and hashCombineList with 31, and the hash of referenceColumnNames is added last.
        int result = Bits.hashCombineList(
                StringFormat.mixHash(StringFormat.mixHash(referenceTable.hashCode() * 31, 31, onDelete), 31, onUpdate),
                31, columnNames);
        return referenceColumnNames.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ForeignKey{referenceTable='" + referenceTable
                + "', onDelete='" + onDelete + "', onUpdate='" + onUpdate
                + "', columnNames=" + columnNames
                + ", referenceColumnNames=" + referenceColumnNames
                + '}';
    }
}
