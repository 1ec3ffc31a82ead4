/*
 * Value describing one command match: an Action plus an optional query, number and sub string,
 * with equality, hashing and toString covering all four fields.
 */
package app.core;

public final class SearchMatch {
    public final Action cmd;

    public final String query;

    public final String sub;
    public final Integer number;

    /**
     * Example: mask 6 sets bits 2 and 4, so query becomes "" and number becomes null whatever was
     * passed, while s is kept; the action always comes from a.
     */
    public SearchMatch(Action a, String q, Integer n, String s, int mask) {
        // bits of mask mark arguments left at their defaults
        String queryValue = (mask & 2) != 0 ? "" : q;
        Integer numberValue = (mask & 4) != 0 ? null : n;
        String subValue = (mask & 8) != 0 ? null : s;
        this.cmd = a;
        this.query = queryValue;
        this.number = numberValue;
        this.sub = subValue;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchMatch)) {
            return false;
        }
        SearchMatch pendingNumberCommit = (SearchMatch) obj;
        // Actions are compared by reference, so both matches must hold the very same Action
        // instance.
        if (this.cmd != pendingNumberCommit.cmd) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(this.query, pendingNumberCommit.query)) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(this.number, pendingNumberCommit.number)) {
            return false;
        }
        return AppHelpers2.equalsNullSafe(this.sub, pendingNumberCommit.sub);
    }

    public final int hashCode() {
        // The query is mixed in through StringFormat.combine after the action, and a null number
        // or sub adds 0.
        int hashCode = StringFormat.combine(this.cmd.hashCode() * 31, 31, this.query);
        Integer num = this.number;
        int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        String str = this.sub;
        return hashCode2 + (str != null ? str.hashCode() : 0);
    }

    public final String toString() {
        return "Match(cmd=" + this.cmd + ", query=" + this.query + ", number=" + this.number + ", sub=" + this.sub + ")";
    }
}
