/*
 * Converts between a JSON array and a Java array of a fixed component type, passing each element
 * to an element adapter. Reading gathers the elements into a list until the array ends, then
 * copies them into an array of the component type. A JSON null reads as null, and a null array is
 * written as a JSON null.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;

/** Adapts arrays by their component type while preserving a primitive array's reflective shape. */
public final class ArrayTypeAdapter extends TypeAdapter {

    public final Class componentType;
    public final TypeAdapterWrapper elementAdapter;
    public static final ArrayFactory FACTORY = new ArrayFactory();

    public ArrayTypeAdapter(Gson context, TypeAdapter elementAdapter, Class componentType) {
        // Reading calls the wrapper's delegate directly, while writing goes through the wrapper
        // itself.
        this.elementAdapter = new TypeAdapterWrapper(context, elementAdapter, componentType);
        this.componentType = componentType;
    }

    @Override
        public Object read(JsonReader3 in) throws MalformedURLException, UnknownHostException, JsonReadException {
        // token 9 is a JSON null
        if (in.peek() == 9) {
            // Consuming the null moves the reader past it, so the caller can go on to the next
            // value.
            in.nextNull();
            return null;
        } else {
            ArrayList<Object> list = new ArrayList();
            in.beginArray();
            while (in.hasNext()) {
                Object instance = elementAdapter.delegate.read(in);
                list.add(instance);
            }
            in.endArray();
            int size = list.size();
            // A primitive array cannot be cast to Object[], so each boxed element is stored with
            // Array.set, which unboxes it; with int as the component type, [1,2] becomes
            // int[]{1,2}.
            if (componentType.isPrimitive()) {
                Object array = Array.newInstance(componentType, size);
                for (int i = 0; i < size; i++)
                    Array.set(array, i, list.get(i));
                return array;
            } else
                return list.toArray((Object[])Array.newInstance(componentType, size));
        }
    }

    @Override
        public void write(JsonWriter out, Object array) throws IOException {
        if (array == null) {
            out.nullValue();
            return;
        }

        out.beginArray();
        // Array.getLength and Array.get work on both primitive and object arrays, and Array.get
        // boxes primitive elements.
        int length = Array.getLength(array);
        for (int i = 0; i < length; i++) {
            Object element = Array.get(array, i);
            elementAdapter.write(out, element);
        }
        out.endArray();
    }
}
