/*
 * The layer that the phone home screen lays over its list while the search field is in use.
 */
package app.core;

import android.content.Context;
import android.widget.FrameLayout;

public final class SearchOverlay extends FrameLayout {
    public SearchOverlay(Context context) {
        super(context);
    }
}
