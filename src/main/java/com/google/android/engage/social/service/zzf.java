/*
 * A continuation step whose then yields a completed task, so callers waiting on the chain resume
 * immediately with null.
 */
package com.google.android.engage.social.service;

import app.core.Function3;
import app.core.AssistantUtils;
import app.core.PendingTask;

// Ignores the result bundle and completes with null.
public final class zzf implements Function3 {
    @Override
    public final PendingTask then(final Object o) {
        return AssistantUtils.completedTask(null);
    }
}
