/*
 * Gson factory giving an EnumTypeAdapter for enum types and null for all others.
 */
package app.core;

public class EnumTypeAdapterFactory implements TypeAdapterFactory2 {

   @Override
   public final TypeAdapter create(Gson gson, TypeToken type) {
      Class rawType = type.rawType;
      if (Enum.class.isAssignableFrom(rawType) && rawType != Enum.class) {
         // Constants with bodies are anonymous subclasses, so their superclass, the enum, is used.
         Class target = rawType.isEnum() ? rawType : rawType.getSuperclass();
         return new EnumTypeAdapter(target);
      }
      return null;
   }
}
