/*
 * MessageBuilder subclass that wraps a GeneratedMessageLite and adds no behavior of its own.
 */
package app.core;

public final class ContextWrapperImpl extends MessageBuilder {
    public ContextWrapperImpl(GeneratedMessageLite protoMessage) {
        super(protoMessage);
    }
}
