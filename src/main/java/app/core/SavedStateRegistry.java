/*
 * Where a screen's components keep state to restore after the process is recreated. started
 * follows the owner's lifecycle: true between ON_START and ON_STOP, when saving is allowed.
 */
package app.core;

import android.os.Bundle;

import java.util.LinkedHashMap;

public final class SavedStateRegistry {
    public final LinkedHashMap<String, Bundle> saved = new LinkedHashMap<>();
    public boolean started;
}
