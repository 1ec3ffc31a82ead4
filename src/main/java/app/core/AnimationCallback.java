/*
 * Keeps the animators of a transition that are running, added on start and dropped on end, so
 * they can be ended or cancelled together.
 */
package app.core;

import android.animation.Animator;

import java.util.LinkedHashSet;
import java.util.Set;

public class AnimationCallback {
    public final Set<Animator> runningAnimators = new LinkedHashSet<>();
}
