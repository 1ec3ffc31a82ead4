/*
 * An immutable ParameterizedType built from a raw class, an optional owner and type arguments, all
 * canonicalized by DelayUtil on construction. equals accepts any ParameterizedType through
 * DelayUtil.typesEqual. hashCode XORs the arguments, the raw type and the owner, using 0 for a
 * null owner. toString renders the form Raw<A, B> through DelayUtil.typeToString.
 */
package app.core;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Class<?> rawType, Type... typeArguments) {
        Objects.requireNonNull(rawType);
        // An owner is required for a non-static nested class; static nested and top-level classes
        // may omit it. Each argument must be non-null and pass DelayUtil.checkType before
        // canonicalization.
        if (ownerType == null && !Modifier.isStatic(rawType.getModifiers()) && rawType.getDeclaringClass() != null) {
            throw new IllegalArgumentException("Must specify owner type for " + rawType);
        } else {
            this.ownerType = ownerType == null ? null : DelayUtil.canonicalize(ownerType);
            this.rawType = DelayUtil.canonicalize(rawType);
            // Cloned so later changes to the caller's array do not reach this instance;
            // getActualTypeArguments clones again so callers cannot alter the stored array.
            this.typeArguments = (Type[]) typeArguments.clone();
            int length = this.typeArguments.length;

            for (int i = 0; i < length; ++i) {
                Objects.requireNonNull(this.typeArguments[i]);
                DelayUtil.checkType(this.typeArguments[i]);
                this.typeArguments[i] = DelayUtil.canonicalize(this.typeArguments[i]);
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ParameterizedType && DelayUtil.typesEqual(this, (ParameterizedType) other);
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return (Type[]) this.typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        int hash = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type owner = this.ownerType;
        return hash ^ (owner != null ? owner.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Type[] arguments = this.typeArguments;
        int length = arguments.length;
        Type raw = this.rawType;
        if (length == 0) {
            return DelayUtil.typeToString(raw);
        } else {
            // With no arguments only the raw type is printed. The capacity estimates 30 characters
            // per type, and arguments are joined with a comma and a space.
            StringBuilder builder = new StringBuilder((length + 1) * 30);
            builder.append(DelayUtil.typeToString(raw));
            builder.append("<");
            builder.append(DelayUtil.typeToString(arguments[0]));

            for (int i = 1; i < length; ++i) {
                builder.append(", ");
                builder.append(DelayUtil.typeToString(arguments[i]));
            }

            builder.append(">");
            return builder.toString();
        }
    }
}
