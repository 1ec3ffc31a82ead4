/*
 * Holds one shared ValuePair pairing StandardTypes.STRING twice with an empty string.
 */
package app.core;

public abstract class EmptyConstants {
    public static final ValuePair EMPTY;

    static {
        ValueType valueType = StandardTypes.STRING;
        EMPTY = new ValuePair(valueType, valueType, "");
    }
}
