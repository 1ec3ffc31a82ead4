/*
 * Interface for a list-like view's item count, child views and item positions.
 */
package app.core;

import android.view.View;

public interface ViewProvider {
    int getCount();

    View getChildAt(int index);

    int getFirstVisiblePosition();

    int getLastVisiblePosition(View view);

    int getPositionOf(View view);
}
