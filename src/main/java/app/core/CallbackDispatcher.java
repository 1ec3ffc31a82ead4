/*
 * Global focus listener of a FocusGroupLayout (kind 5): when focus lands on a keyed view inside
 * the layout, it keeps the group:item key as lastKey, remembers the item for its group, and tells
 * onFocusKey the group and the item. Focus outside the layout or on unkeyed views changes nothing.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function2;

public final class CallbackDispatcher implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final int kind;
    public final FocusGroupLayout layout;

    public CallbackDispatcher(int kind, FocusGroupLayout layout) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (newFocus == null) {
            return;
        }
        String key = this.layout.findFocusKey(newFocus);
        if (key == null) {
            return;
        }
        String group = StringUtils.substringBefore(':', key);
        String item = StringUtils.substringAfter(key, ':', key);
        this.layout.lastKey = key;
        this.layout.memory.put(group, item);
        Function2 listener = this.layout.onFocusKey;
        if (listener != null) {
            listener.invoke(group, item);
        }
    }
}
