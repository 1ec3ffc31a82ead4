/*
 * Type adapter with two modes, chosen by the constructor. Mode 0 reads and writes a collection as
 * a JSON array: a provider creates the collection, and a delegate adapter handles each element.
 * Mode 1 wraps another factory's adapter and checks on read that the result is an instance of a
 * given class. The two untyped fields hold different things in each mode and are cast to match it.
 */
package app.core;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Collection;

public final class JsonElementAdapter extends TypeAdapter {
    public final Object delegateOrFactory;
    public final int mode;
    public final Object valueOrClass;

    @Override // app.core.TypeAdapter
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        switch (this.mode) {
            case 0:
                Collection collection = (Collection) obj;
                // A null collection is written as JSON null instead of an empty array.
                if (collection == null) {
                    jsonWriter.nullValue();
                    return;
                }
                jsonWriter.beginArray();
                for (Object element : collection) {
                    ((TypeAdapterWrapper) this.delegateOrFactory).write(jsonWriter, element);
                }
                jsonWriter.endArray();
                return;
            default:
                ((TypeAdapterFactory3) this.valueOrClass).adapter.write(jsonWriter, obj);
                return;
        }
    }

    @Override // app.core.TypeAdapter
    public final Object read(JsonReader3 jsonReader3) throws MalformedURLException, UnknownHostException, JsonReadException {
        switch (this.mode) {
            case 0:
                // 9 marks a JSON null token
                if (jsonReader3.peek() == 9) {
                    jsonReader3.nextNull();
                    return null;
                }
                // The collection to fill comes from the provider on each read.
                Collection collection = (Collection) ((ResultProvider) this.valueOrClass).provide();
                jsonReader3.beginArray();
                while (jsonReader3.hasNext()) {
                    // Reads elements through the delegate's inner adapter, while writes call the
                    // wrapper's own write.
                    collection.add(((TypeAdapterWrapper) this.delegateOrFactory).delegate.read(jsonReader3));
                }
                jsonReader3.endArray();
                return collection;
            default:
                Class cls = (Class) this.delegateOrFactory;
                Object value = ((TypeAdapterFactory3) this.valueOrClass).adapter.read(jsonReader3);
                // Null passes the check. A value of another class fails with a message naming both
                // classes and the reader's path.
                if (value != null && !cls.isInstance(value)) {
                    throw new JsonTypeException("Expected a " + cls.getName() + " but was " + value.getClass().getName() + "; at path " + jsonReader3.getPath(true));
                }
                return value;
        }
    }

    /**
     * Collection mode: the first argument handles elements, and the provider supplies the
     * collection to fill.
     */
    public JsonElementAdapter(TypeAdapterWrapper typeAdapterWrapper, ResultProvider resultProvider) {
        this.mode = 0;
        this.delegateOrFactory = typeAdapterWrapper;
        this.valueOrClass = resultProvider;
    }

    /**
     * Checked mode: values come from the factory's adapter and must be instances of cls.
     */
    public JsonElementAdapter(TypeAdapterFactory3 typeAdapterFactory3, Class cls) {
        this.mode = 1;
        this.valueOrClass = typeAdapterFactory3;
        this.delegateOrFactory = cls;
    }
}
