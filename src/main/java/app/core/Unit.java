package app.core;

/**
 * Single shared instance used as a no-value result; its string form mimics kotlin.Unit.
 */
public final class Unit {
    public static final Unit instance = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
