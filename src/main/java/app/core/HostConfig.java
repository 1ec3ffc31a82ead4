/*
 * The fragment that a StateHolder2 is built for, as its builder hands it over; StateHolder2 keeps
 * nothing of it.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class HostConfig {
    public final Fragment fragment;

    public HostConfig(Fragment fragment) {
        this.fragment = fragment;
    }
}
