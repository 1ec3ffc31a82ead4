/*
 * GenericArrayType value whose component type is canonicalized through DelayUtil when constructed.
 * equals defers to DelayUtil.equalsGenericArray, so it can match other GenericArrayType
 * implementations. hashCode uses only the component type, and toString appends [] to its type
 * name.
 */
package app.core;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    public final Type genericComponentType;

    public GenericArrayTypeImpl(Type componentType) {
        Objects.requireNonNull(componentType);
        genericComponentType = DelayUtil.canonicalize(componentType);
    }

    public Type getGenericComponentType() {
        return genericComponentType;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(DelayUtil.typeName(genericComponentType));
        sb.append("[]");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        return genericComponentType.hashCode();
    }

    @Override
    public boolean equals(final Object o) {
        return (o instanceof GenericArrayType) && DelayUtil.equalsGenericArray(this, (GenericArrayType) o);
    }
}
