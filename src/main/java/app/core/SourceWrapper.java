/*
 * Adds no behavior; it only passes its GeneratedMessageLite to MessageBuilder's constructor.
 */
package app.core;

public final class SourceWrapper extends MessageBuilder {
    public SourceWrapper(GeneratedMessageLite contextBuilder) {
        super(contextBuilder);
    }
}
