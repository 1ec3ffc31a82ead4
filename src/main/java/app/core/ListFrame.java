/*
 * The frame that holds the home layout picker's list in its design column; kind says which list
 * it holds (0 the layouts list).
 */
package app.core;

import android.content.Context;
import android.widget.FrameLayout;

public final class ListFrame extends FrameLayout {
    public final int kind;

    public ListFrame(Context context, int kind) {
        super(context);
        this.kind = kind;
    }
}
