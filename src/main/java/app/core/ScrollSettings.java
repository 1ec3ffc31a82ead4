/*
 * How far a list may run ahead: limit counts items when enabled, and Integer.MAX_VALUE means no
 * limit.
 */
package app.core;

public final class ScrollSettings {
    public boolean enabled;
    public int limit = Integer.MAX_VALUE;
}
