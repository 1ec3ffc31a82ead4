/*
 * A LifecycleListener whose start, finish and reset callbacks do nothing.
 */
package app.core;

public final class NoOpListener implements LifecycleListener {
  public static final NoOpListener INSTANCE = new NoOpListener();

  @Override
  public void onStart() {
  }

  @Override
  public void onFinish() {
  }

  @Override
  public void onReset() {
  }
}
