/*
 * A long-press listener that dispatches on kind. Kind 8 is the status bar's microphone: a long
 * press runs the presenter's micAction as a click. Every other kind hands the pressed view to a
 * Mapper. A long press is always consumed.
 */
package app.core;

import android.view.View;

public final class LongClickAction implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public LongClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind == 8) {
            ShortcutClickListener action = ((StatusBarPresenter) target).micAction;
            if (action != null) {
                action.onClick(view);
            }
        } else {
            ((Mapper) target).invoke(view);
        }
        return true;
    }
}
