/*
 * Supplies three int values through separate getters.
 */
package app.core;

public interface ValueSource {
    int getPrimaryValue();

    int getSecondaryValue();

    int getTertiaryValue();
}
