/*
 * A Java type with its raw class, the key under which an adapter is looked up. A subclass such as
 * YouTubeVideoListType captures its type argument; the other constructor takes the type as given.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    public final Type type;
    public final Class rawType;
    public final int hashCode;

    protected TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeToken must be created with a type argument");
        }
        this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        this.rawType = Logger3.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    public TypeToken(Type type) {
        if (type == null) {
            throw new NullPointerException("type");
        }
        this.type = type;
        this.rawType = Logger3.getRawType(type);
        this.hashCode = type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken && this.type.equals(((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final String toString() {
        return this.type.getTypeName();
    }
}
