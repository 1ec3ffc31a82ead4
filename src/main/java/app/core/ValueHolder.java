/*
 * Immutable wrapper around one ContentInfo, reusing the payload's text form.
 */
package app.core;

import android.view.ContentInfo;

public final class ValueHolder {
    public final ContentInfo value;

    public ValueHolder(ContentInfo value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value.toString();
    }
}
