/*
 * Mutable holder for a state code, a time in milliseconds, a payload and a count.
 */
package app.core;

public final class ResultHolder3 {
  public int state;
  public long timeMillis;
  public Object payload;
  public int count;
}
