/*
 * Runs one batch of a too-large work-spec query: kind 0 loads the batch's tags and kind 1 its
 * progress, through the holder that split it.
 */
package app.core;

import java.util.HashMap;

public final class BatchCallback implements Mapper {
    public final MultiRoleHolder holder;
    public final int kind;

    public BatchCallback(MultiRoleHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object batch) {
        if (kind == 0) {
            holder.loadTags((HashMap) batch);
        } else {
            holder.loadProgress((HashMap) batch);
        }
        return Unit.instance;
    }
}
