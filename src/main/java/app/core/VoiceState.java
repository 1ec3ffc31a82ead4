/*
 * Enumeration of voice interaction states, with an entry list built once from values().
 */
package app.core;

public enum VoiceState {
   IDLE,
   LISTENING,
   SPEAKING,
   THINKING,
   PROCESSING,
   DONE,
   ERROR;

   private static final kotlin.enums.EnumEntries $ENTRIES = new EnumValueList(values());
}
