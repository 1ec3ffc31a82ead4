/*
 * Stores a fixed index next to a continuation's completion and exposes it through getIndex.
 * toString falls back to LambdaStrings.render when there is no completion.
 */
package app.core;

import kotlin.coroutines.Continuation;

public abstract class IndexedRecord extends Continuation2 implements IndexedInterface {
    public final int index;

    public IndexedRecord(int index, Continuation completion) {
        super(completion);
        this.index = index;
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final String toString() {
        // With a completion, the superclass text is used; only a record without one is rendered by
        // LambdaStrings.
        if (this.completion != null) {
            return super.toString();
        }
        return LambdaStrings.render(this);
    }
}
