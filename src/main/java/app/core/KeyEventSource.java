/*
 * Lists the origins an input or launch event can be tagged with.
 */
package app.core;

public enum KeyEventSource {
   HOME_BUTTON,
   REMOTE_KEY,
   SYSTEM_KEY,
   SYSTEM_ASSIST,
   SETTINGS;
}
