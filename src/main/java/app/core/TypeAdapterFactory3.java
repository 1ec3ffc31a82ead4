/*
 * A type-adapter factory with two ways of matching. Mode 0 accepts only the exact raw type and
 * returns the stored adapter. Any other mode accepts subtypes as well and wraps the factory and
 * the raw type in a JsonElementAdapter.
 */
package app.core;

public final class TypeAdapterFactory3 implements TypeAdapterFactory2 {
    public final int matchMode;
    public final Class<?> type;
    public final TypeAdapter adapter;

    public TypeAdapterFactory3(Class<?> type, TypeAdapter adapter, int matchingMode) {
        this.matchMode = matchingMode;
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        switch (matchMode) {
            default: {
                Class rawType = typeToken.rawType;
                // Returning null tells Gson that this factory does not handle the type, so the
                // next factory is tried.
                if (!this.type.isAssignableFrom(rawType)) return null;
                return new JsonElementAdapter(this, rawType);
            }
            // Mode 0 leaves the switch and falls to the exact-type check below it.
            case 0:
        }
        if (typeToken.rawType != this.type) return null;
        return this.adapter;
    }

    @Override
    public final String toString() {
        // The description follows the same split of modes as create.
        switch (matchMode) {
            default: {
                return "Factory[typeHierarchy=" + this.type.getName() + ",adapter=" + this.adapter + "]";
            }
            case 0:
        }
        return "Factory[type=" + this.type.getName() + ",adapter=" + this.adapter + "]";
    }
}
