/*
 * Looks up services by TypeKey through providers; the Class overloads wrap the class with
 * TypeKey.ofType and reuse the key-based lookups.
 */
package app.core;

import java.util.Set;
import java.util.function.Supplier;

public interface ServiceLocator {
   /** The registry that holds the locator in use (null until one is set). */
   LocatorRegistry registry = new LocatorRegistry();

   /** Hands out the locator in use, the registry's current one. */
   Supplier<ServiceLocator> SUPPLIER = () -> registry.current;

   Provider findProvider(TypeKey key);

   default Object getService(TypeKey key) {
      Provider provider = this.getProviderOrNull(key);
      Object service;
      // A missing provider yields null rather than an exception.
      if (provider == null) {
         service = null;
      } else {
         service = provider.get();
      }

      return service;
   }

   DeferredValue getFactory(TypeKey key);

   default Object getInstance(Class type) {
      return this.getService(TypeKey.ofType(type));
   }

   default Provider getProviderOf(Class type) {
      return this.getProviderOrNull(TypeKey.ofType(type));
   }

   Provider getProviderOrNull(TypeKey key);

   default Set getAll(TypeKey key) {
      // The provider's value is cast to Set unchecked, so a non-Set value throws
      // ClassCastException here.
      Object all = this.findProvider(key).get();
      return (Set)all;
   }
}
