/*
 * An action that a click runs with the clicked view's context.
 */
package app.core;

import android.content.Context;

public interface ClickAction2 {
    void perform(Context context);
}
