/*
 * The head of a future's listener list, which the field updaters swap as one value.
 */
package app.core;

public final class ProfilePayload {
}
