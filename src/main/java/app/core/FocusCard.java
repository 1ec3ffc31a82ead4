/*
 * The focusable card of a MediaCardView: a frame that holds the artwork, takes focus, clicks and
 * long clicks, and is scaled and raised as the tile is focused or selected.
 */
package app.core;

import android.content.Context;
import android.widget.FrameLayout;

public final class FocusCard extends FrameLayout {
    public FocusCard(Context context) {
        super(context);
    }
}
