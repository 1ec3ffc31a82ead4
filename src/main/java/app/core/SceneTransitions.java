/*
 * Starts a scene transition on a FrameLayout, falling back to a shared default set of Fade,
 * ChangeBounds and Fade played one after another (androidx.transition's types). beginTransition
 * hands the layout and transition to androidx.transition's TransitionManager, which ignores a
 * layout while a transition for it is pending, pauses those already running on it and plays a
 * clone on the next draw.
 */
package app.core;

import android.widget.FrameLayout;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class SceneTransitions {
    public static final TransitionSet defaultTransition;
    public static final ArrayList pendingScenes;
    public static final ThreadLocal sceneCache;

    static {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
        transitionSet.addTransition(new Fade(2));
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addTransition(new Fade(1));
        defaultTransition = transitionSet;
        sceneCache = new ThreadLocal<>();
        pendingScenes = new ArrayList<>();
    }

    public static void beginTransition(FrameLayout frameLayout, Transition transition) {
        // The library's TransitionManager keeps the pending layouts and the transitions running
        // on each, skips a layout that is pending or not yet laid out, and plays a clone of the
        // given transition, or of the default set, on the layout's next draw.
        if (transition == null) {
            transition = defaultTransition;
        }
        TransitionManager.beginDelayedTransition(frameLayout, transition);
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
