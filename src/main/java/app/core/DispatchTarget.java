/*
 * What a dispatch goes to: TokenHolder keeps the one its owner's events are handed to, and a
 * DispatchTask carries the two a delayed dispatch names.
 */
package app.core;

public interface DispatchTarget {
}
