/*
 * Holds a list and reads it one of two ways. As the store's product details answer, products are
 * the products it found. As the continuation of a task that waits for a list of tasks, then
 * gives the result of each of those tasks, in the order of the list, once all have succeeded.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class DetailsCallback implements ResponseParser2 {
    public final List products;
    public final List tasks;

    public DetailsCallback(List list) {
        this.products = list;
        this.tasks = list;
    }

    @Override
    public final Object then(PendingTask done) {
        ArrayList results = new ArrayList(this.tasks.size());
        for (Object task : this.tasks) {
            results.add(((PendingTask) task).getResult());
        }
        return results;
    }
}
