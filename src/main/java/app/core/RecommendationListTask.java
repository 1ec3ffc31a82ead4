/*
 * Answers the recommendations parsed when the listener connected (mode 0), which
 * NotificationHelper then takes as its current list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class RecommendationListTask implements Task3 {
    public final int mode;
    public final List items;

    public RecommendationListTask(int mode, List items) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        return new ArrayList(this.items);
    }
}
