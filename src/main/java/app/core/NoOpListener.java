/*
 * A LifecycleListener whose start, finish and reset callbacks do nothing.
 */
package app.core;

public final class NoOpListener implements LifecycleListener {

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
