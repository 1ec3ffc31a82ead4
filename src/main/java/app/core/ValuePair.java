/*
 * Pairs a value with a TypedArrayHolder built from two types, the same value and 5.
 */
package app.core;

public final class ValuePair {
    public final TypedArrayHolder pair;
    public final Object value;

    public ValuePair(FieldType first, FieldType second, Object value) {
        this.pair = new TypedArrayHolder(first, second, value, 5);
        this.value = value;
    }
}
