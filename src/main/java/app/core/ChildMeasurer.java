/*
 * Measures how far a child view sits from its resting place along the scroll axis: negative
 * before it, positive after it, 0 in place. holderLookup finds the child's holder.
 */
package app.core;

import android.view.View;

public abstract class ChildMeasurer {
    public HolderLookup holderLookup;

    public abstract int offsetOf(View view);
}
