/*
 * Forwards start, stop and destroy lifecycle callbacks to every registered listener. The set is
 * backed by a WeakHashMap, so it holds listeners only weakly and one no longer referenced
 * elsewhere can drop out.
 */
package app.core;

import com.bumptech.glide.manager.LifecycleListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ListenerSet implements LifecycleListener {
    /**
     * Membership follows the listeners' equals and hashCode, and adding the same listener twice
     * keeps one copy.
     */
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onStart() {
        Object obj;
        // Iterates a list built from the set rather than the set itself. Every element must be a
        // LifecycleListener, or the cast below throws.
        ArrayList newArrayList = new ArrayList(this.listeners);
        int size = newArrayList.size();
        int i = 0;
        while (i < size) {
            obj = newArrayList.get(i);
            i++;
            ((LifecycleListener) obj).onStart();
        }
    }

    @Override
    public final void onStop() {
        Object obj;
        // Same dispatch as onStart, calling onStop.
        ArrayList newArrayList = new ArrayList(this.listeners);
        int size = newArrayList.size();
        int i = 0;
        while (i < size) {
            obj = newArrayList.get(i);
            i++;
            ((LifecycleListener) obj).onStop();
        }
    }

    @Override
    public final void onDestroy() {
        Object obj;
        // Same dispatch as onStart, calling onDestroy.
        ArrayList newArrayList = new ArrayList(this.listeners);
        int size = newArrayList.size();
        int i = 0;
        while (i < size) {
            obj = newArrayList.get(i);
            i++;
            ((LifecycleListener) obj).onDestroy();
        }
    }
}
