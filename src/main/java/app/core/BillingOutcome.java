/*
 * The result of a billing call: its response code (0 is OK), the debug message that explains it
 * and, for some failures, a sub code (0 when there is none).
 */
package app.core;

public final class BillingOutcome {
    public final int responseCode;
    public final String debugMessage;
    public int subCode;

    public BillingOutcome(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
