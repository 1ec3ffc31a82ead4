/*
 * Enumerates process states, each carrying a fixed integer code from 0 to 3.
 */
package app.core;

public enum ProcessState {
   APPLICATION_PROCESS_STATE_UNKNOWN(0),
   FOREGROUND(1),
   BACKGROUND(2),
   FOREGROUND_BACKGROUND(3);

   public final int value;

   ProcessState(int value) {
      this.value = value;
   }
}
