/*
 * Writes a string through a PreferenceEditor only when it differs from the last value written. The
 * comparison and the write both happen under a lock on the pending BlurHolder, so concurrent
 * update calls cannot both write the same change.
 */
package app.core;

import java.util.Objects;

public final class PreferenceUpdater {
    public final BlurHolder pending;
    public final TokenHolder store;

    public PreferenceUpdater(TokenHolder store, PreferenceEditor editor) {
        this.store = store;

        // lastValue starts as null, so an initial update with null writes nothing and the first
        // non-null value is always written.
        BlurHolder local = new BlurHolder();
        local.lastValue = null;
        local.tag = null;
        local.editor = editor;
        this.pending = local;
    }

    public final void update(String str) {
        synchronized (this.pending) {
            BlurHolder pending = this.pending;

            String left = (String)pending.lastValue;
            String right = str;
            // Writes only when the value differs from the last one written.
            if (!Objects.equals(left, right)) {
                // The tag passed along is the null set in the constructor, since nothing in this
                // class assigns it afterwards.
                BlurHolder.write((PreferenceEditor)pending.editor, right, (String)pending.tag);
                pending.lastValue = str;
            }
        }
    }
}
