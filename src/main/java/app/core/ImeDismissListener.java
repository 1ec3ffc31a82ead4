/*
 * Told when the on-screen keyboard of a search field is dismissed.
 */
package app.core;

public interface ImeDismissListener {
}
