/*
 * Backoff state of one token exchange endpoint: how many calls failed in a row and the time
 * before which no new call is made (-1 when there is none). TokenHolder.postJson updates it.
 */
package app.core;

public final class LoaderBucket {
    public Object previous;
    public long failures;
    public long nextAttemptTime = -1L;
}
