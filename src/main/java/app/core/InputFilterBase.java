/*
 * The emoji input filter that MaskingTextHelper appends to a TextView's filters. Once EmojiCompat
 * has loaded, text typed or set into the view is run through it, so emoji get their spans. While
 * it is still loading, the text passes unchanged and an EmojiFilterTask is registered, which
 * processes the view's whole text when loading ends. In edit mode, or when EmojiCompat failed,
 * text passes unchanged.
 */
package app.core;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class InputFilterBase implements InputFilter {
    public final TextView textView;
    public EmojiFilterTask initCallback;

    public InputFilterBase(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (this.textView.isInEditMode() || !EmojiCompat.isConfigured()) {
            return source;
        }
        EmojiCompat emojiCompat = EmojiCompat.get();
        switch (emojiCompat.getLoadState()) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED:
                // The view's own text set again whole into an empty view was processed already.
                if (source == null || (dstart == 0 && dend == 0 && dest.length() == 0 && source == this.textView.getText())) {
                    return source;
                }
                CharSequence text = start == 0 && end == source.length() ? source : source.subSequence(start, end);
                return emojiCompat.process(text, 0, text.length());
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT:
                if (this.initCallback == null) {
                    this.initCallback = new EmojiFilterTask(this.textView, this);
                }
                emojiCompat.registerInitCallback(this.initCallback);
                return source;
            default:
                return source;
        }
    }
}
