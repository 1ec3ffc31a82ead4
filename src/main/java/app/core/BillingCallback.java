/*
 * Told the response code of a billing action once it has been tried.
 */
package app.core;

public interface BillingCallback {
    void onResult(int responseCode);
}
