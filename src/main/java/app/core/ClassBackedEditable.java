/*
 * The editable text that EditableFactory builds once a watcher class is set: a
 * SpannableStringBuilder holding the text and the class of the span watchers it serves.
 */
package app.core;

import android.text.SpannableStringBuilder;

public final class ClassBackedEditable extends SpannableStringBuilder {
    public final Class watcherClass;

    public ClassBackedEditable(Class watcherClass, CharSequence text) {
        super(text);
        this.watcherClass = watcherClass;
    }
}
