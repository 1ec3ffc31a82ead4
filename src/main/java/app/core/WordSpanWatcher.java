/*
 * Waits for EmojiCompat to finish loading and then has the whole text of its EditText
 * processed again, keeping the selection. It holds the view weakly, so a view that is gone by then
 * is skipped.
 */
package app.core;

import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class WordSpanWatcher extends EmojiCompat.InitCallback {
    public final WeakReference<EditText> editText;

    public WordSpanWatcher(EditText editText) {
        this.editText = new WeakReference<>(editText);
    }

    @Override
    public final void onInitialized() {
        SpannableTextWatcher.restoreSelection(this.editText.get(), 1);
    }
}
