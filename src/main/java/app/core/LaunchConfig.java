/*
 * Immutable bundle of a context, a name, a MigrationList callback and two flags, all fixed by the
 * constructor.
 */
package app.core;

import android.content.Context;

public final class LaunchConfig {
    public final Context context;
    public final String name;
    public final MigrationList callback;
    public final boolean enabled;
    public final boolean primary;

    public LaunchConfig(Context context, String str, MigrationList migrationList, boolean z, boolean z2) {
        super();
        this.context = context;
        this.name = str;
        this.callback = migrationList;
        this.enabled = z;
        this.primary = z2;
    }
}
