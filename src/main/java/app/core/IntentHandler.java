/*
 * Runs an intent bound in from within the app through the service's handleIntent, on the
 * service's worker thread; the task it returns completes when handling has ended.
 */
package app.core;

import android.content.Intent;

public final class IntentHandler {
    public final MessagingService service;

    public IntentHandler(MessagingService service) {
        this.service = service;
    }

    public PendingTask handle(Intent intent) {
        TaskSource2 source = new TaskSource2();
        service.executor.execute(() -> {
            try {
                service.handleIntent(intent);
            } finally {
                source.trySetResult(null);
            }
        });
        return source.task;
    }
}
