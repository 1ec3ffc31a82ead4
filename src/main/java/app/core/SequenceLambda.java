/*
 * The small functions that flattening a sequence of sequences needs, chosen by kind: kind 24 gives
 * a sequence's iterator, and kind 25 hands each part on unchanged.
 */
package app.core;

public final class SequenceLambda implements Mapper {
    public final int kind;

    public SequenceLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 24:
                return ((IterableSource) obj).iterator();
            default:
                return obj;
        }
    }
}
