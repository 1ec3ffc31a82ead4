/*
 * Adds no behavior; it only passes its ContextBuilder to BaseWrapper's constructor.
 */
package app.core;

public final class SourceWrapper extends BaseWrapper {
    public SourceWrapper(ContextBuilder contextBuilder) {
        super(contextBuilder);
    }
}
