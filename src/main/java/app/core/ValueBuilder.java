/*
 * Builder over a TraceRecord message. Every mutator calls ensureMutable first and then edits the
 * record held in message, setting the name, start time and duration, adding children and putting
 * named counters.
 */
package app.core;

public final class ValueBuilder extends MessageBuilder {
   public final void addChild(TraceRecord child) {
      this.ensureMutable();
      TraceRecord.addChild((TraceRecord)this.message, child);
   }

   public final void putCounter(String name, long value) {
      // A null counter name throws NullPointerException before any copy or change is made.
      name.getClass();
      this.ensureMutable();
      TraceRecord.mutableCounters((TraceRecord)this.message).put(name, value);
   }

   public final void setName(String name) {
      this.ensureMutable();
      TraceRecord.setName((TraceRecord)this.message, name);
   }

   public final void setStartTime(long value) {
      this.ensureMutable();
      TraceRecord.setStartTime((TraceRecord)this.message, value);
   }

   public final void setDuration(long value) {
      this.ensureMutable();
      TraceRecord.setDuration((TraceRecord)this.message, value);
   }

   public ValueBuilder(GeneratedMessageLite message) {
      super(message);
   }
}
