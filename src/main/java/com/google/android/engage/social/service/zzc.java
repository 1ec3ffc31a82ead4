/*
 * A continuation step whose then hands back a finished task, letting whatever is chained after it
 * run straight away.
 */
package com.google.android.engage.social.service;

import app.core.Function3;
import app.core.AssistantUtils;
import app.core.PendingTask;

// Ignores the result bundle and completes with null.
public final class zzc implements Function3 {
    @Override
    public final PendingTask then(final Object o) {
        return AssistantUtils.completedTask(null);
    }
}
