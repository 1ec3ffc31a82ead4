/*
 * The reason a parental block is reported with: the short reason key and the blocked app's name,
 * or null when there is none.
 */
package app.core;

public final class ParentalReason {
    public final String reason;
    public final String app;

    public ParentalReason(String reason, String app) {
        this.reason = reason;
        this.app = app;
    }
}
