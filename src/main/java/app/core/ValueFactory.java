/*
 * The flag group that LazyHolder hands out: three int settings, each 0 until the group is given
 * values.
 */
package app.core;

public final class ValueFactory implements ValueSource {
    public int primaryValue;
    public int secondaryValue;
    public int tertiaryValue;

    @Override
    public int getPrimaryValue() {
        return primaryValue;
    }

    @Override
    public int getSecondaryValue() {
        return secondaryValue;
    }

    @Override
    public int getTertiaryValue() {
        return tertiaryValue;
    }
}
