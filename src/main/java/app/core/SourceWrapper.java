/*
 * Adds no behavior; it only passes its GeneratedMessageLite to BaseWrapper's constructor.
 */
package app.core;

public final class SourceWrapper extends BaseWrapper {
    public SourceWrapper(GeneratedMessageLite contextBuilder) {
        super(contextBuilder);
    }
}
