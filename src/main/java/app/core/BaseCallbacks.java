/*
 * Watches the fragments of an activity: androidx's FragmentLifecycleCallbacks, whose every hook
 * does nothing until a subclass overrides it.
 */
package app.core;

import androidx.fragment.app.FragmentManager;

public abstract class BaseCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
}
