/*
 * Holds a single shared EmptyHolder instance, created once when the class initialises.
 */
package app.core;

import java.util.LinkedHashMap;

public final class EmptyHolder {
   public static final EmptyHolder INSTANCE;

   static {
      EmptyHolder instance = new EmptyHolder();
      new LinkedHashMap<>();
      INSTANCE = instance;
   }
}
