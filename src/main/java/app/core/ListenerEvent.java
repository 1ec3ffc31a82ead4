/*
 * The transition that a ListenerCallbacks listener is told about: androidx's Transition. onEnd
 * ends it when the animator that SwitchAnimatorListener watches (kind 3) has ended.
 */
package app.core;

import androidx.transition.Transition;

public abstract class ListenerEvent extends Transition {
    public final void onEnd() {
        end();
    }
}
