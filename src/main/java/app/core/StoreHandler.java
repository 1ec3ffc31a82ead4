/*
 * What a data store does with a file that can't be read (its corruption handler). A store made
 * without one gets AppServices, which has no handling of its own.
 */
package app.core;

public interface StoreHandler {
}
