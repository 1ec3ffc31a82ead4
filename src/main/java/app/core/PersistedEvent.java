/*
 * Holds an id, a transport context and an event as an immutable value, with equals, hashCode and
 * toString all built from these three fields.
 */
package app.core;

/** Represents an event that was persisted to a storage layer. */
public final class PersistedEvent {

  public final long id;
  public final TransportContext transportContext;
  public final EventPayload event;

  public PersistedEvent(long id, TransportContext transportContext, EventPayload event) {
    this.id = id;
    this.transportContext = transportContext;
    this.event = event;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (other instanceof PersistedEvent) {
      PersistedEvent that = (PersistedEvent) other;
      // transportContext and event must be non-null, because equals and hashCode call methods on
      // them.
      if (id == that.id && transportContext.equals(that.transportContext) && event.equals(that.event)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    long id = this.id;
    // Folds the 64-bit id into 32 bits by XORing its halves, e.g. id 0x100000002 gives 1 ^ 2 = 3,
    // then mixes in each field with the multiplier 1000003.
    return (((int) (id >>> 32 ^ id) ^ 0xf4243) * 1000003 ^ transportContext.hashCode()) * 1000003
        ^ event.hashCode();
  }

  @Override
  public final String toString() {
    return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", event=" + event + "}";
  }
}
