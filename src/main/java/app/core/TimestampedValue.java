/*
 * Abstract base holding one mutable timestamp, zero until a subclass sets it.
 */
package app.core;

public abstract class TimestampedValue {
  public long timestamp;
}
