/*
 * What a map field's entries are: the key's and the value's field types, the default value and the
 * kind the spec was made with.
 */
package app.core;

public final class EntrySpec {
    public final Object keyType;
    public final Object valueType;
    public final Object defaultValue;
    public final int kind;

    public EntrySpec(Object keyType, Object valueType, Object defaultValue, int kind) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
        this.kind = kind;
    }
}
