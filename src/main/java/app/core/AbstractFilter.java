/*
 * Base for checks that accept a work spec only when isEnabled allows it and matches accepts the
 * state read from source; createRequest wraps this filter in a SuspendCollector inside a
 * FlowBuilder.
 */
package app.core;

import kotlin.coroutines.EmptyCoroutineContext;

public abstract class AbstractFilter implements ActionHandler3 {

  public final StateTracker source;

  public AbstractFilter(StateTracker source) {
    this.source = source;
  }

  public abstract boolean matches(Object value);

  @Override
  public final boolean isAllowed(WorkSpec2 info) {
    // isEnabled runs first; when it fails, source.compute is never called.
    return isEnabled(info) && matches(source.compute());
  }

  public abstract int priority();

  @Override
  public final FlowBuilder createRequest(Defaults defaults) {
    SuspendCollector suspendLambda =
        new SuspendCollector(this, null);
    return new FlowBuilder(suspendLambda, EmptyCoroutineContext.INSTANCE, -2, 1);
  }
}
