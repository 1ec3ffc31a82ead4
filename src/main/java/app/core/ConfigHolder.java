/*
 * Holds one Task3 value as a final config field.
 */
package app.core;

public final class ConfigHolder {
   public final Task3 config;

   public ConfigHolder(Task3 config) {
      this.config = config;
   }
}
