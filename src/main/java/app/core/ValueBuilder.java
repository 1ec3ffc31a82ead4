/*
 * Builder over a TraceRecord message. Every mutator calls copyOnWrite first and then edits the
 * record held in instance, setting the name, start time and duration, adding children and putting
 * named counters.
 */
package app.core;

public final class ValueBuilder extends BaseWrapper {
   public final void addChild(TraceRecord child) {
      this.copyOnWrite();
      TraceRecord.addChild((TraceRecord)this.instance, child);
   }

   public final void putCounter(String name, long value) {
      // A null counter name throws NullPointerException before any copy or change is made.
      name.getClass();
      this.copyOnWrite();
      TraceRecord.mutableCounters((TraceRecord)this.instance).put(name, value);
   }

   public final void setName(String name) {
      this.copyOnWrite();
      TraceRecord.setName((TraceRecord)this.instance, name);
   }

   public final void setStartTime(long value) {
      this.copyOnWrite();
      TraceRecord.setStartTime((TraceRecord)this.instance, value);
   }

   public final void setDuration(long value) {
      this.copyOnWrite();
      TraceRecord.setDuration((TraceRecord)this.instance, value);
   }

   public ValueBuilder(ProtoMessage message) {
      super(message);
   }
}
