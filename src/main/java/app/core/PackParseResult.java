/*
 * Holds a WallpaperCollection together with a list of problems, and compares, hashes and prints
 * instances by exactly those two fields.
 */
package app.core;

import java.util.List;

public final class PackParseResult {
    public final WallpaperCollection collection;
    public final List problems;

    public PackParseResult(WallpaperCollection collection, List problems) {
        this.collection = collection;
        this.problems = problems;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PackParseResult)) {
            return false;
        }
        PackParseResult q = (PackParseResult) other;
        // Both fields are compared through AppHelpers2.areEqual, so two results are equal only
        // when both their collections and their problem lists match.
        if (!AppHelpers2.areEqual(this.collection, q.collection)) {
            return false;
        }
        if (!AppHelpers2.areEqual(this.problems, q.problems)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        WallpaperCollection wallpaperCollection = this.collection;
        // A null collection hashes as 0, but problems is dereferenced directly, so hashCode
        // requires a non-null problems list.
        int hashCode = (wallpaperCollection == null ? 0 : wallpaperCollection.hashCode()) * 31;
        return this.problems.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "PackParseResult(collection=" + this.collection + ", problems=" + this.problems + ")";
    }
}
