/*
 * Base class whose only state is a name fixed at construction.
 */
package app.core;

public abstract class NamedItem {
   public final String name;

   public NamedItem(String name) {
      this.name = name;
   }
}
