/*
 * An enum whose constants each carry a fixed integer code, as encoded messages store them.
 */
package app.core;

public interface ValueEnum {
    int getValue();
}
