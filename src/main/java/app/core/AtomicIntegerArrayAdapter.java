/*
 * Adapter between a JSON array of integers and an AtomicIntegerArray. Reading buffers the values
 * in a list because the length is only known once the array ends.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class AtomicIntegerArrayAdapter extends TypeAdapter {
   @Override
   final public Object read(JsonReader3 in) throws JsonParseException {
      ArrayList values = new ArrayList();
      in.beginArray();
      while (in.hasNext()) {
         try {
            int nextInt = in.nextInt();
            values.add(Integer.valueOf(nextInt));
         } catch (NumberFormatException e) {
            // A non-integer entry surfaces as JsonTypeException rather than NumberFormatException.
            throw new JsonTypeException(e);
         }
      }
      in.endArray();
      int length = values.size();
      AtomicIntegerArray array = new AtomicIntegerArray(length);
      for (int i = 0; i < length; i++) {
         array.set(i, (Integer) values.get(i));
      }
      return array;
   }

   @Override
   final public void write(JsonWriter out, Object value) throws IOException {
      AtomicIntegerArray arr = (AtomicIntegerArray) value;
      out.beginArray();
      int length = arr.length();
      for (int i = 0; i < length; i++) {
         // Each element is read with its own get, so concurrent writes can leave the output mixing
         // old and new values.
         out.value(arr.get(i));
      }
      out.endArray();
   }
}
