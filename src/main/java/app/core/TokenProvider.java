/*
 * Hands out the start-stop token of a work id, the same token for as long as the id runs.
 */
package app.core;

import androidx.work.impl.StartStopToken;
import androidx.work.impl.model.WorkGenerationalId;

public interface TokenProvider {
    StartStopToken tokenFor(WorkGenerationalId id);
}
