/*
 * Posted when the search bar gains focus (kind 1): the bar's text field takes focus and the soft
 * keyboard is shown for it.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.leanback.widget.SearchBar;

/**
 * Runs as a posted task: it finds the bar's first text field, focuses it as a touch would and asks
 * the input method manager to show the keyboard for it; a bar with no text field is left as it is.
 */
public final class SearchBarTask implements Runnable {
    public final SearchBar bar;
    public final int kind;

    public SearchBarTask(SearchBar bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public final void run() {
        EditText editor = findEditor(this.bar);
        if (editor == null) {
            return;
        }
        editor.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) this.bar.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editor, 0);
        }
    }

    /**
     * Depth-first in child order: the view itself if it is a text field, otherwise each child's
     * subtree is searched fully before the next child, and the first match wins; null when the
     * tree holds none.
     */
    private static EditText findEditor(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditor(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
