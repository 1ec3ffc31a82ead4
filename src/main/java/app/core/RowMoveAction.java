/*
 * A row menu's move entry: swaps the row with the one above (direction 0) or below (1) in the
 * shown order, saves that order and runs the menu's callback so the rows are rebuilt.
 */
package app.core;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RowMoveAction implements Task3 {
    public final LifecycleOwner owner;
    public final Context context;
    public final Task3 onDone;
    public final String rowKey;
    public final List rows;
    public final int direction;

    public RowMoveAction(LifecycleOwner owner, Context context, Task3 onDone, String rowKey, List rows, int direction) {
        this.owner = owner;
        this.context = context;
        this.onDone = onDone;
        this.rowKey = rowKey;
        this.rows = rows;
        this.direction = direction;
    }

    @Override
    public Object invoke() {
        ArrayList order = new ArrayList(rows);
        int index = order.indexOf(rowKey);
        int other = direction == 0 ? index - 1 : index + 1;
        if (index >= 0 && other >= 0 && other < order.size()) {
            Collections.swap(order, index, other);
            RecommendationChannels.saveRowOrder(context, order);
            if (onDone != null) {
                onDone.invoke();
            }
        }
        return Unit.instance;
    }
}
