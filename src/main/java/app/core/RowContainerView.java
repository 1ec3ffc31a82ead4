/*
 * The view that stacks a row's header over its content; headerDock is the part that holds the
 * header, and headerOnly marks a container that holds the header alone.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class RowContainerView extends LinearLayout {
    public boolean headerOnly;
    public ViewGroup headerDock;

    public RowContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }
}
