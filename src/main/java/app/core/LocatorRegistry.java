/*
 * Holds the ServiceLocator in use: current is null until one is set. ServiceLocator.SUPPLIER hands
 * it out.
 */
package app.core;

public final class LocatorRegistry {
    public volatile ServiceLocator current;
}
