/*
 * Returns one fixed adapter when the requested type is exactly either of two classes, held as a
 * primitive form and a boxed form, and returns null for every other type.
 */
package app.core;

public final class TypeAdapterFactory4 implements TypeAdapterFactory2 {
   public final Class rawClass;
   public final Class boxedClass;
   public final TypeAdapter adapter;

   public TypeAdapterFactory4(Class rawClass, Class boxedClass, TypeAdapter adapter) {
      this.rawClass = rawClass;
      this.boxedClass = boxedClass;
      this.adapter = adapter;
   }

   @Override
   public final TypeAdapter create(Gson context, TypeToken type) {
      Class rawType = type.rawType;
      // The match is by class reference on the token's raw type, so subclasses of either class
      // never get this adapter.
      return rawType != this.rawClass && rawType != this.boxedClass ? null : this.adapter;
   }

   @Override
   public final String toString() {
      return "Factory[type=" + this.boxedClass.getName() + "+" + this.rawClass.getName() + ",adapter=" + this.adapter + "]";
   }
}
