/*
 * Creates instances by invoking the stored static method with the requested class and
 * Object.class. The class must first pass CatalogHelper's check: any non-null description from
 * that check raises an AssertionError that carries it.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveUnsafeAllocator extends ObjectAllocator {
  public final Method factoryMethod;

  public ReflectiveUnsafeAllocator(Method factoryMethod) {
    this.factoryMethod = factoryMethod;
  }

  @Override
  public final Object newInstance(Class c) throws IllegalAccessException, InvocationTargetException {
    String cannotAllocateMessage = CatalogHelper.describeUninstantiable(c);
    if (cannotAllocateMessage != null) {
      throw new AssertionError(
          "UnsafeAllocator is used for non-instantiable type: " + cannotAllocateMessage);
    }
    return factoryMethod.invoke(null, c, Object.class);
  }
}
