/*
 * A piece of state that a holder keeps for its sinks: result is the value last handed to it, which
 * DeferredTask5 passes on to each ResultSink.
 */
package app.core;

public abstract class BaseState {
    public Object result;
}
