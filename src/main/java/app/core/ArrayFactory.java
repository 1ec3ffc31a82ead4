/*
 * Gives Gson an adapter for array types. For a GenericArrayType or an array Class it resolves the
 * component type, fetches that type's adapter from Gson and wraps both in an ArrayTypeAdapter. Any
 * other type gets null, so the factory declines it.
 */
package app.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class ArrayFactory implements TypeAdapterFactory2 {
  @Override
  public final TypeAdapter create(Gson paramGson, TypeToken paramTypeToken) {
    Type arrayType = paramTypeToken.type;
    boolean bool1 = arrayType instanceof GenericArrayType;
    if (!bool1) {
      if (!(arrayType instanceof Class))
        return null; 
      if (!((Class)arrayType).isArray())
        return null; 
    } 
    Type type = bool1 ? ((GenericArrayType)arrayType).getGenericComponentType() : ((Class)arrayType).getComponentType();
    TypeAdapter typeAdapter = paramGson.getAdapter(new TypeToken<>(type));
    return new ArrayTypeAdapter(paramGson, typeAdapter, Logger3.getRawType(type));
  }
}
