/*
 * A fragment transaction on a fragment manager, under the short names its callers use: o puts a
 * fragment into a container under a tag, replacing what is there; Il commits, and lI commits,
 * allowing the loss of state when asked.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class Kb {
    public final FragmentTransaction transaction;

    public Kb(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    public final Kb o(int containerViewId, Fragment fragment, String tag) {
        this.transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public final int Il() {
        return this.transaction.commit();
    }

    public final int lI(boolean allowStateLoss) {
        return allowStateLoss ? this.transaction.commitAllowingStateLoss() : this.transaction.commit();
    }
}
