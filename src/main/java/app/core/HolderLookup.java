/*
 * Finds the view holder that a list shows a child view with, or null when the view is not one of
 * its children.
 */
package app.core;

import android.view.View;

public interface HolderLookup {
    ViewHolder findHolder(View view);
}
