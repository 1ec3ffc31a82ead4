/*
 * A mutable record of a page: its record id, owning fragment, a flag and its lifecycle state, plus
 * saved index, offset, count, limit and state. The two-argument constructor leaves flagged false,
 * and the three-argument one sets it true. The no-argument form leaves every field at its default.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.fragment.app.Fragment;

public final class PageState {
    public int recordId;
    public Fragment owner;
    public boolean flagged;
    public Lifecycle.State state;

    public PageState(int recordId, Fragment owner) {
        this.recordId = recordId;
        this.owner = owner;
        this.flagged = false;
        // The current state and the saved state both start as RESUMED.
        this.savedState = this.state = Lifecycle.State.RESUMED;
    }

    public PageState(int recordId, Fragment owner, int extra) {
        this.recordId = recordId;
        this.owner = owner;
        this.flagged = true;
        this.savedState = this.state = Lifecycle.State.RESUMED;
    }

    public PageState() {
    }

    public int savedIndex;
    public int savedOffset;
    public int savedCount;
    public int savedLimit;
    public Lifecycle.State savedState;
}
