/*
 * An enum whose constants each carry a fixed integer code, read through getCount.
 */
package app.core;

public interface CountSourceUnknown {
    int getCount();
}
