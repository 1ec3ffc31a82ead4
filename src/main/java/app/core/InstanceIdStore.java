/*
 * The messaging topics kept in the app id preferences, behind their operation queue. One store is
 * shared while anything holds it; instanceRef keeps it only weakly.
 */
package app.core;

import java.lang.ref.WeakReference;

public final class InstanceIdStore {
    public static WeakReference<InstanceIdStore> instanceRef;
    public PreferenceQueue queue;
}
