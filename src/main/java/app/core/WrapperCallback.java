/*
 * Called back by a wrapped binding; BaseWrapperHolder is its base.
 */
package app.core;

public interface WrapperCallback {
}
