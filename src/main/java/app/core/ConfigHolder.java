/*
 * Holds one Task3 value as a final config field. get runs it once, on first use, and hands back
 * that same value after.
 */
package app.core;

public final class ConfigHolder {
   public final Task3 config;
   private boolean created;
   private Object value;

   public ConfigHolder(Task3 config) {
      this.config = config;
   }

   public synchronized Object get() {
      if (!created) {
         value = config.invoke();
         created = true;
      }
      return value;
   }
}
