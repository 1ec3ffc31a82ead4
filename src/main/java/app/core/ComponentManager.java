/*
 * Builds and keeps the dependency component of an injected fragment: Hilt's
 * FragmentComponentManager.
 */
package app.core;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class ComponentManager extends FragmentComponentManager {
    public ComponentManager(Fragment fragment) {
        super(fragment);
    }
}
