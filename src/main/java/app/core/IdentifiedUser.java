/*
 * A session's user known by an identifier; two are equal when their identifiers are.
 */
package app.core;

public final class IdentifiedUser extends UserInfo {
    public final String identifier;

    public IdentifiedUser(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IdentifiedUser && identifier.equals(((IdentifiedUser) other).identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode() ^ 1000003;
    }
}
