/*
 * Singleton Provider whose get returns the value held by a LazyValue built over an anonymous
 * ConfigSource, cast to ConfigSource.
 */
package app.core;

public final class LazyProvider implements Provider {

   public static final LazyProvider INSTANCE = new LazyProvider();
   public final LazyValue lazyValue = new LazyValue(new ConfigSource() {});

   @Override
   public final Object get() {
      return (ConfigSource)this.lazyValue.value;
   }
}
