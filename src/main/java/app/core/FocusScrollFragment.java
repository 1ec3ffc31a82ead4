/*
 * A screen whose rows scroll so that a newly focused view is in sight.
 */
package app.core;

import android.view.View;

public interface FocusScrollFragment {
    void scrollToFocus(View view);
}
