/*
 * Stand-in for leanback-preference's OutlineOnlyWithChildrenFrameLayout (the served library's
 * class keeps its outline provider under another name than the project's outline code reads): a
 * FrameLayout that casts the outline it is given, kept in ol, only while it has children. The
 * project's OutlineProvider makes that choice each time the outline is asked for.
 */
package androidx.leanback.preference.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import app.core.OutlineProvider;

public class OutlineOnlyWithChildrenFrameLayout extends FrameLayout {
    /** The outline given to the layout, used while it has children. */
    public ViewOutlineProvider ol;

    public OutlineOnlyWithChildrenFrameLayout(Context context) {
        this(context, null);
    }

    public OutlineOnlyWithChildrenFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(ViewOutlineProvider.BACKGROUND);
    }

    @Override
    public void setOutlineProvider(ViewOutlineProvider provider) {
        ol = provider;
        super.setOutlineProvider(new OutlineProvider(2, this));
    }
}
