/*
 * The shared queue of intents waiting for the messaging service: the service takes one from the
 * head for each start command it gets.
 */
package app.core;

import java.util.ArrayDeque;

public final class PendingIntents {
    private static final PendingIntents INSTANCE = new PendingIntents();

    public final ArrayDeque queue = new ArrayDeque();

    private PendingIntents() {
    }

    public static PendingIntents getInstance() {
        return INSTANCE;
    }
}
