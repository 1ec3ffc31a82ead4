/*
 * Starts a scene transition on a FrameLayout, falling back to a shared default set of Fade,
 * ChangeBounds and Fade, added in that order. beginTransition records the layout in pendingScenes,
 * so further calls for it are ignored while it stays listed. It then prepares transitions already
 * running on the layout from a per-thread map, plays a clone on it and hooks a TransitionListener
 * to its attach-state and pre-draw callbacks.
 */
package app.core;

import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tss.t.tslauncher.tv.R;

public abstract class SceneTransitions {
    public static final TransitionSet defaultTransition;
    public static final ArrayList pendingScenes;
    public static final ThreadLocal sceneCache;

    static {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.transitions = new ArrayList<>();
        transitionSet.playTogether = false;
        transitionSet.mode = 0;
        transitionSet.changing = false;
        transitionSet.addTransition(new Fade(2));
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addTransition(new Fade(1));
        defaultTransition = transitionSet;
        sceneCache = new ThreadLocal<>();
        pendingScenes = new ArrayList<>();
    }

    public static void beginTransition(FrameLayout frameLayout, ListenerEvent listenerEvent) {
        ArrayList arrayList = pendingScenes;
        // A layout that has not been laid out yet is skipped entirely and nothing is recorded for
        // it.
        if (arrayList.contains(frameLayout) || !frameLayout.isLaidOut()) {
            return;
        }
        arrayList.add(frameLayout);
        if (listenerEvent == null) {
            listenerEvent = defaultTransition;
        }
        // The clone, not the passed-in or default object itself, is what gets played and handed to
        // the listener.
        ListenerEvent clone = listenerEvent.clone();
        ArrayList arrayList2 = (ArrayList) getThreadTransitionState().get(frameLayout);
        if (arrayList2 != null && arrayList2.size() > 0) {
            int size = arrayList2.size();
            int i = 0;
            // Each transition already listed for this layout gets onPrepare before the new one is
            // played.
            while (i < size) {
                Object running = arrayList2.get(i);
                i++;
                ((ListenerEvent) running).onPrepare(frameLayout);
            }
        }
        clone.playOn(frameLayout, true);
        if (frameLayout.getTag(R.id.transition_current_scene) != null) {
            throw new ClassCastException();
        }
        frameLayout.setTag(R.id.transition_current_scene, null);
        TransitionListener transitionListener = new TransitionListener();
        transitionListener.transition = clone;
        transitionListener.root = frameLayout;
        frameLayout.addOnAttachStateChangeListener(transitionListener);
        frameLayout.getViewTreeObserver().addOnPreDrawListener(transitionListener);
    }

    public static JsonMap getThreadTransitionState() {
        JsonMap jsonMap;
        ThreadLocal threadLocal = sceneCache;
        WeakReference weakReference = (WeakReference) threadLocal.get();
        // The map sits behind a WeakReference; once it has been collected, a fresh empty map is
        // created and stored for this thread.
        if (weakReference == null || (jsonMap = (JsonMap) weakReference.get()) == null) {
            JsonMap jsonMap2 = new JsonMap(0);
            threadLocal.set(new WeakReference<>(jsonMap2));
            return jsonMap2;
        }
        return jsonMap;
    }
}
