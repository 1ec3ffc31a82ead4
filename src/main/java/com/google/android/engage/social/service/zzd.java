/*
 * A continuation step returning an already-completed task from then, so the chain continues at
 * once without extra work.
 */
package com.google.android.engage.social.service;

import app.core.Function3;
import app.core.AssistantUtils;
import app.core.PendingTask;

// Ignores the result bundle and completes with null.
public final class zzd implements Function3 {
    @Override
    public final PendingTask then(final Object o) {
        return AssistantUtils.completedTask(null);
    }
}
