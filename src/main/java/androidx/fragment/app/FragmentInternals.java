/*
 * The part of androidx's Fragment that it keeps to its own package: the view lifecycle owner's
 * restore of the saved view registry state. The app's fragment task (app.core.TaskRunnable3 kind
 * 21) works through it.
 */
package androidx.fragment.app;

public final class FragmentInternals {
    private FragmentInternals() {
    }

    /** Restores the saved view registry state once, then clears it. */
    public static void restoreViewRegistryState(Fragment fragment) {
        fragment.mViewLifecycleOwner.performRestore(fragment.mSavedViewRegistryState);
        fragment.mSavedViewRegistryState = null;
    }
}
