/*
 * The integrity side of the app check: exchanges an integrity token for an app check token through
 * tokenHolder, with sender as the backoff policy of the exchange.
 */
package app.core;

public final class IntegrityTask {
    public final TokenHolder tokenHolder;
    public final LoaderBucket sender;

    public IntegrityTask(TokenHolder tokenHolder, LoaderBucket sender) {
        this.tokenHolder = tokenHolder;
        this.sender = sender;
    }
}
