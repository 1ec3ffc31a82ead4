/*
 * A map entry whose equality, hash and text follow Map.Entry's contract from getKey and getValue;
 * setValue is left to the subclass. kind is what the subclass passes to tell its entries apart.
 */
package app.core;

import java.util.Map;
import java.util.Objects;

public abstract class BaseMapEntry implements Map.Entry {
    public final int kind;

    public BaseMapEntry(int kind) {
        this.kind = kind;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry that = (Map.Entry) object;
        return Objects.equals(getKey(), that.getKey()) && Objects.equals(getValue(), that.getValue());
    }

    @Override
    public int hashCode() {
        Object key = getKey();
        Object value = getValue();
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
