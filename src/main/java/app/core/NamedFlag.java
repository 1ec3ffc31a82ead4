/*
 * Immutable named switch that pairs an enabled state with a timeout in milliseconds, all fixed at
 * construction.
 */
package app.core;

public final class NamedFlag {
  public final String name;
  public final boolean enabled;
  public final long timeoutMs;

  public NamedFlag(final String name, boolean enabled, final long timeoutMs) {
    this.name = name;
    this.enabled = enabled;
    this.timeoutMs = timeoutMs;
  }
}
