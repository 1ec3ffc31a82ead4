/*
 * Whether an app is added to a home row or removed from it.
 */
package app.core;

public enum AppChange {
    Add,
    Remove
}
