/*
 * Accepts log messages, reports whether it is enabled, and takes WorkSpec2 submissions.
 */
package app.core;

public interface MessageSink {
   void log(String message);

   boolean isEnabled();

   void submit(WorkSpec2... specs);
}
