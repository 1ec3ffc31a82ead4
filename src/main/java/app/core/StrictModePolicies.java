/*
 * Makes a StrictMode VM policy builder permit unsafe intent launches and returns it for chaining.
 */
package app.core;

import android.os.StrictMode;

public abstract class StrictModePolicies {
    public static StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(
            StrictMode.VmPolicy.Builder builder
    ) {
        return builder.permitUnsafeIntentLaunch();
    }
}
