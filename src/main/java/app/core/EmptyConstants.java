/*
 * Holds one shared ValuePair pairing FieldType.STRING twice with an empty string.
 */
package app.core;

public abstract class EmptyConstants {
    public static final ValuePair EMPTY;

    static {
        FieldType valueType = FieldType.STRING;
        EMPTY = new ValuePair(valueType, valueType, "");
    }
}
