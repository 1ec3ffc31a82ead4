/*
 * Value object for a single session id, compared and hashed by that id alone; toString prints it
 * under the FirebaseSessionsData label.
 */
package app.core;

public final class SessionData {
    public final String sessionId;

    public SessionData(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionData)) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(sessionId, ((SessionData) other).sessionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = sessionId;
        // A null id hashes to 0, so instances without an id share one hash.
        return str == null ? 0 : str.hashCode();
    }

    @Override
    public final String toString() {
        return "FirebaseSessionsData(sessionId=" + sessionId + ")";
    }
}
