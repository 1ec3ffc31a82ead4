/*
 * Matches the UploadSessions that have expired at the given time, so UploadServer can prune them.
 */
package app.core;

import java.util.function.Predicate;

public final class ExpiryPredicate implements Predicate<Object> {
    public final long now;

    public ExpiryPredicate(long now) {
        this.now = now;
    }

    @Override
    public boolean test(Object session) {
        return ((UploadSession) session).expiresAt <= this.now;
    }
}
