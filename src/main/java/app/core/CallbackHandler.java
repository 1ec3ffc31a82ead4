/*
 * The billing override service a billing client is bound to, if any.
 */
package app.core;

public interface CallbackHandler {
}
