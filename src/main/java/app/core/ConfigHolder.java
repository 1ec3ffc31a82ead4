/*
 * Holds one Settings2 value as a final config field.
 */
package app.core;

public final class ConfigHolder {
   public final Settings2 config;

   public ConfigHolder(Settings2 config) {
      this.config = config;
   }
}
