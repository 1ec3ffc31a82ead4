/*
 * A continuation step whose then returns an already-completed task, so a chained caller proceeds
 * immediately with nothing further.
 */
package com.google.android.engage.social.service;

import app.core.Function3;
import app.core.AssistantUtils;
import app.core.PendingTask;

// Ignores the result bundle and completes with null.
public final class zzb implements Function3 {
    @Override
    public final PendingTask then(final Object o) {
        return AssistantUtils.completedTask(null);
    }
}
