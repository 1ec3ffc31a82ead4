/*
 * Base for checks that accept a work spec only when isEnabled allows it and matches accepts the
 * state read from source; createRequest wraps this filter in a SuspendCollector inside a
 * callback flow.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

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
  public final Flow createRequest(Defaults defaults) {
    SuspendCollector suspendLambda =
        new SuspendCollector(this, null);
    return FlowKt.callbackFlow(suspendLambda);
  }
}
