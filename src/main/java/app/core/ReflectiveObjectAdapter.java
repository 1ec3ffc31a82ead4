/*
 * Reads and writes JSON objects field by field from a shared set of bound fields: the map finds a
 * field by JSON name when reading, and the item list sets the order when writing. Reading is a
 * template: a subclass creates an accumulator, readField fills it for each known property, and
 * finishInstance turns it into the result. JSON null maps to Java null in both directions.
 */
package app.core;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ReflectiveObjectAdapter extends TypeAdapter {

   public final Contents boundFields;

    public ReflectiveObjectAdapter(Contents boundFields) {
      this.boundFields = boundFields;
   }

   @Override
   public final Object read(JsonReader3 in) throws MalformedURLException, UnknownHostException, JsonParseException {
      // 9 is the token kind of a JSON null
      if (in.peek() != 9) {
         // The accumulator is created only for non-null input, so subclasses never see one for a
         // JSON null.
         Object accumulator = this.createAccumulator();
         Map<String, BoundField> fields = this.boundFields.map;

         try {
            in.beginObject();

            while(in.hasNext()) {
               String name = in.nextName();
               BoundField field = fields.get(name);
               if (field == null) {
                  // An unknown property is consumed whole, so the reader lands on the next name
                  // instead of failing.
                  in.skipValue();
               } else {
                  this.readField(accumulator, in, field);
               }
            }
         } catch (IllegalStateException e) {
            // Token-kind mismatches from the reader, such as beginObject meeting a non-object,
            // surface as a JsonTypeException.
            throw new JsonTypeException(e);
         } catch (IllegalAccessException e) {
            // static read kept for class initialization
            ReflectionSupport support = ArgChecker.support;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.12.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
         }

         // Runs only when the loop finished without an exception, closing the object before the
         // accumulator is finished.
         in.endObject();
         return this.finishInstance(accumulator);
      } else {
         in.nextNull();
         return null;
      }
   }

   public abstract Object finishInstance(Object acc);

   public abstract Object createAccumulator();

   public abstract void readField(Object acc, JsonReader3 in, BoundField field)
      throws IllegalAccessException, MalformedURLException, UnknownHostException, JsonParseException;

   @Override
   public final void write(JsonWriter out, Object value) throws IOException {
      if (value == null) {
         out.nullValue();
      } else {
         out.beginObject();

         try {
            // Properties are written in the list's order, each BoundField writing itself from
            // value.
            Iterator iterator = ((List<BoundField>) this.boundFields.items).iterator();

            while(iterator.hasNext()) {
               BoundField boundField = (BoundField)iterator.next();
               boundField.write(out, value);
            }

            out.endObject();
         } catch (IllegalAccessException e) {
            // static read kept for class initialization
            ReflectionSupport support = ArgChecker.support;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.12.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
         }

      }
   }
}
