/*
 * Why stored events were dropped without being sent; MESSAGE_TOO_OLD marks events older than the
 * store's retention time.
 */
package app.core;

public enum Payload2 {
    MESSAGE_TOO_OLD
}
