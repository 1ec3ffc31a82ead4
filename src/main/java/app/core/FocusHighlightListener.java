/*
 * On a focus change, sets the view's selected state to match focus, runs the highlighter's focus
 * animation, then forwards the event to the optional delegate.
 */
package app.core;

import android.view.View;

public final class FocusHighlightListener implements View.OnFocusChangeListener {
    public final View.OnFocusChangeListener delegate;
    public boolean useParent;
    public Logger4 highlighter;

    public FocusHighlightListener(View.OnFocusChangeListener onFocusChangeListener, boolean z, Logger4 createDefaultHighlighter) {
        this.delegate = onFocusChangeListener;
        this.useParent = z;
        this.highlighter = createDefaultHighlighter;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // When useParent is set, the selection, the animation and the delegate call all apply to
        // the parent instead of the focused view.
        if (this.useParent) {
            view = (View) view.getParent();
        }

        Logger4 hl = this.highlighter;
        // getClass() throws NullPointerException on a null highlighter before any view state
        // changes.
        hl.getClass();
        view.setSelected(z);
        jH aim = hl.getFocusAnimator(view);
        aim.animate(z, false);

        View.OnFocusChangeListener del = this.delegate;
        if (del != null) {
            del.onFocusChange(view, z);
        }
    }
}
