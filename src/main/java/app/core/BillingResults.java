/*
 * Builds the billing results the client answers with: create gives a result with a response code
 * and a debug message, and defaultError is the generic error result (response code 6).
 */
package app.core;

public final class BillingResults {
    public static final BillingOutcome defaultError = create(6, "An internal error occurred.");

    private BillingResults() {
    }

    public static BillingOutcome create(int responseCode, String debugMessage) {
        return new BillingOutcome(responseCode, debugMessage);
    }
}
