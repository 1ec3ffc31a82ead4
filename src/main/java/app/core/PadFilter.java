/*
 * A DiffCallback whose match check defers to owner.popBackStackState with the stored level and
 * flag 1. A negative level returns false instead when the primary fragment's child manager pops its
 * own back stack first.
 */
package app.core;

import androidx.fragment.app.Fragment;
import java.util.ArrayList;

public final class PadFilter implements DiffCallback {
    public final int level;
    public final FragmentManager2 owner;

    public PadFilter(FragmentManager2 owner, int level) {
        this.owner = owner;
        this.level = level;
    }

    @Override
    public final boolean areItemsMatching(ArrayList oldList, ArrayList newList) {
        Fragment baseFragment = owner.primaryFragment;
        int i = level;
        if (baseFragment != null && i < 0 && baseFragment.getChildFragmentManager().popBackStackImmediate()) {
            return false;
        }
        return owner.popBackStackState(oldList, newList, i, 1);
    }
}
