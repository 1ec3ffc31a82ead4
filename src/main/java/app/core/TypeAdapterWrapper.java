/*
 * Writes a value with the adapter of its runtime class where that is more specific than the
 * declared type's, so an element declared as a supertype keeps its own fields; reads with the
 * declared type's adapter, delegate.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class TypeAdapterWrapper extends TypeAdapter {
    public final Gson context;
    public final TypeAdapter delegate;
    public final Type type;

    public TypeAdapterWrapper(Gson context, TypeAdapter delegate, Type type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public Object read(JsonReader3 in) throws MalformedURLException, UnknownHostException {
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        TypeAdapter chosen = delegate;
        Type runtimeType = type;
        if (value != null && (type == Object.class || type instanceof TypeVariable || type instanceof Class)) {
            runtimeType = value.getClass();
        }
        if (runtimeType != type) {
            TypeAdapter runtimeAdapter = context.getAdapter(new TypeToken<>(runtimeType));
            // The runtime class's adapter wins unless it is only the reflective one and the
            // declared type has an adapter of its own.
            if (!(runtimeAdapter instanceof ReflectiveObjectAdapter) || delegate instanceof ReflectiveObjectAdapter) {
                chosen = runtimeAdapter;
            }
        }
        chosen.write(out, value);
    }
}
