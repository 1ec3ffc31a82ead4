/*
 * Three modes; $ENTRIES wraps values() once at class initialization.
 */
package app.core;

public enum AppLifecycleMode {
  OPEN, SERVICE, BACKGROUND;
  
  private static final kotlin.enums.EnumEntries $ENTRIES = new EnumValueList(values());
}
