/*
 * A mutable slot that lambdas and helper objects share, like Kotlin's Ref.ObjectRef. Callers keep
 * one thing in it under the name that fits their use: the last element, the current value, the
 * latest emitted item or the owner of a running job.
 */
package app.core;

public final class ClientState {
    public Object element;
    public Object value;
    public Object current;
    public Object owner;
}
