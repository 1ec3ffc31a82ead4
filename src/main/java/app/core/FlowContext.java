/*
 * The context a flow collects in, seen as a set of elements by key: openSubscription finds the
 * element of a key, lift drops it, compose adds another context's elements over these, and
 * transform folds every element into an accumulated value.
 */
package app.core;

public interface FlowContext {
    ContextElement openSubscription(ContextKey key);

    FlowContext lift(ContextKey key);

    FlowContext compose(FlowContext context);

    Object transform(Object initial, FoldOperation operation);
}
