/*
 * Runs deferred emoji processing on a TextView's text. The task keeps only weak references to the
 * view and its filter. Once EmojiCompat has loaded, it acts only when both still exist, the filter
 * is still among the view's filters and the view is attached. It then runs the text through EmojiCompat and, if
 * the result differs, sets it back while keeping the selection.
 */
package app.core;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiFilterTask extends EmojiCompat.InitCallback {

    /**
     * Weak references let the view and filter be collected while this task is pending, and
     * onInitialized then does nothing.
     */
    public final WeakReference textViewRef;

    public final WeakReference filterRef;

    public EmojiFilterTask(TextView view, InputFilterBase filterBase) {
        this.textViewRef = new WeakReference(view);
        this.filterRef = new WeakReference(filterBase);
    }

    // Re-processes the view's text while the filter is still installed and the view is attached.
    @Override
    public final void onInitialized() {
        InputFilter[] filters;
        boolean found;
        TextView view = (TextView) this.textViewRef.get();
        InputFilter filter = (InputFilter) this.filterRef.get();
        if (filter == null || view == null || (filters = view.getFilters()) == null) {
            return;
        }
        int i = 0;
        while (true) {
            if (i >= filters.length) {
                found = false;
                break;
            } else if (filters[i] == filter) {
                found = true;
                break;
            } else {
                i++;
            }
        }
        if (found && view.isAttachedToWindow()) {
            CharSequence text = view.getText();
            EmojiCompat emojiCompat = EmojiCompat.get();
            int length = text == null ? 0 : text.length();
            CharSequence processed = emojiCompat.process(text, 0, length);
            // Only a new object is written back, so an unchanged result costs no setText.
            if (text != processed) {
                int selectionStart = Selection.getSelectionStart(processed);
                int selectionEnd = Selection.getSelectionEnd(processed);
                view.setText(processed);
                if (processed instanceof Spannable) {
                    Spannable spannable = (Spannable) processed;
                    // If only one end of the selection survived, the cursor collapses to that end;
                    // if neither survived, no selection is set.
                    if (selectionStart < 0 || selectionEnd < 0) {
                        if (selectionStart >= 0) {
                            Selection.setSelection(spannable, selectionStart);
                        } else if (selectionEnd >= 0) {
                            Selection.setSelection(spannable, selectionEnd);
                        }
                    } else {
                        Selection.setSelection(spannable, selectionStart, selectionEnd);
                    }
                }
            }
        }
    }
}
