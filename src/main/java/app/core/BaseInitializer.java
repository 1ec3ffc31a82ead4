/*
 * Guards a one-time initialization. initialize throws on a second call, runs onInitialize, and
 * only when that returns false bumps the host's dap count and marks this object initialized.
 * checkInitialized throws until that has happened.
 */
package app.core;

public abstract class BaseInitializer extends ProcessorBase {
  public boolean initialized;

  public abstract boolean onInitialize();

  public final void checkInitialized() {
    if (!this.initialized) {
      throw new IllegalStateException("Not initialized");
    }
  }

  public final void initialize() {
    if (this.initialized) {
      throw new IllegalStateException("Can't initialize twice");
    } else if (!onInitialize()) {
      ((IU0) this.host).dap.incrementAndGet();
      this.initialized = true;
    }
  }

  public BaseInitializer(IU0 host) {
    super(host);
    ((IU0) this.host).lax++;
  }
}
