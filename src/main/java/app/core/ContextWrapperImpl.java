/*
 * BaseDelegate subclass that wraps a ProtoMessage and adds no behavior of its own.
 */
package app.core;

public final class ContextWrapperImpl extends BaseDelegate {
    public ContextWrapperImpl(ProtoMessage protoMessage) {
        super(protoMessage);
    }
}
