/*
 * A value record of id, display name, spoken-name list and max number. Equality, hash and text
 * form all cover every one of the four fields.
 */
package app.core;

import java.util.List;

public final class FamilyInfo {
    public final String displayName;
    public final String id;
    public final int maxNumber;
    public final List spokenNames;

    public FamilyInfo(String str, String str2, List list, int i) {
        this.id = str;
        this.displayName = str2;
        this.spokenNames = list;
        this.maxNumber = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FamilyInfo)) {
            return false;
        }
        FamilyInfo familyInfo = (FamilyInfo) obj;
        // All four fields must be equal. A null id, displayName or spokenNames on this side throws
        // NullPointerException.
        return this.id.equals(familyInfo.id) && this.displayName.equals(familyInfo.displayName) && this.spokenNames.equals(familyInfo.spokenNames) && this.maxNumber == familyInfo.maxNumber;
    }

    public final int hashCode() {
        // The hash folds id, displayName and spokenNames with multiplier 31 through the helper
        // functions, then adds the maxNumber hash.
        return Integer.hashCode(this.maxNumber) + Bits.hashCombineList(StringFormat.hashCombineString(this.id.hashCode() * 31, 31, this.displayName), 31, this.spokenNames);
    }

    public final String toString() {
        String str = this.id;
        String str2 = this.displayName;
        List list = this.spokenNames;
        int i = this.maxNumber;
        // Produces text such as Family(id=a, display=A, spoken=[x], maxNumber=3).
        StringBuilder concat5 = Bits.concat5("Family(id=", str, ", display=", str2, ", spoken=");
        concat5.append(list);
        concat5.append(", maxNumber=");
        concat5.append(i);
        concat5.append(")");
        return concat5.toString();
    }
}
