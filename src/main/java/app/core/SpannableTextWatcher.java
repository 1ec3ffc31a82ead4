/*
 * Watches an EditText and, when text is inserted, has EmojiCompat process spans again.
 * In mode 1 it reapplies spans over just the new characters, and in modes 0 and 3 it attaches a
 * reused WordSpanWatcher to the queue. restoreSelection processes the whole text and then restores
 * the selection. Nothing happens in edit mode, while active is false, or while
 * EmojiCompat is not configured.
 */
package app.core;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class SpannableTextWatcher implements TextWatcher {
    public boolean active;
    public final EditText editText;
    public WordSpanWatcher spanWatcher;

    public SpannableTextWatcher(EditText editText) {
        this.editText = editText;
        this.active = true;
    }

    public static void restoreSelection(EditText editText, int i) {
        int end;
        // It acts only when i is 1 and the EditText exists and is attached to a window.
        if (i != 1 || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editableText = editText.getEditableText();
        // The selection is read before the span pass and set again after it.
        int selectionStart = Selection.getSelectionStart(editableText);
        int selectionEnd = Selection.getSelectionEnd(editableText);
        EmojiCompat queue = EmojiCompat.get();
        if (editableText == null) {
            end = 0;
        } else {
            queue.getClass();
            end = editableText.length();
        }
        queue.process(editableText, 0, end);
        // With both ends valid the range is restored. With only one valid end, the selection
        // collapses to a cursor at that end, and with neither it is left as is.
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editableText, selectionStart);
        } else if (selectionEnd < 0) {
        } else {
            Selection.setSelection(editableText, selectionEnd);
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        EditText editText = this.editText;
        if (!editText.isInEditMode() && this.active && EmojiCompat.isConfigured()) {
            // i2 is the replaced length and i3 the inserted length, so pure deletions are skipped.
            // Typing one character (0, 1) proceeds, and deleting one (1, 0) does not.
            if (i2 <= i3) {
                if (!(charSequence instanceof Spannable)) {
                    return;
                }
                int mode = EmojiCompat.get().getLoadState();
                if (mode != 0) {
                    if (mode != 1) {
                        if (mode != 3) {
                            return;
                        }
                    } else {
                        // The range covers only the inserted text: start 4 with count 2 reapplies
                        // 4 to 6.
                        EmojiCompat.get().process((Spannable) charSequence, i, i + i3);
                        return;
                    }
                }
                EmojiCompat queue = EmojiCompat.get();
                // One watcher is created lazily and reused for every later attach from this
                // TextWatcher.
                if (this.spanWatcher == null) {
                    this.spanWatcher = new WordSpanWatcher(editText);
                }
                queue.registerInitCallback(this.spanWatcher);
            }
        }
    }
}
