/*
 * Base for objects that wrap one state object: a player that reports which numbered commands it
 * offers, a notification style that applies itself to a builder, and an animation effect on a
 * fragment's transition state. Each subclass overrides the members of its kind.
 */
package app.core;

import android.content.Context;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;

public abstract class ChoiceBase {
    public final Object state;

    public ChoiceBase() {
        this(null);
    }

    public ChoiceBase(Object state) {
        this.state = state;
    }

    /** Whether the player offers the numbered command; a base that offers none answers false. */
    public boolean isCommandAvailable(int command) {
        return false;
    }

    public final boolean isAtLeast(int command) {
        return isCommandAvailable(command);
    }

    public final boolean isApiAtLeast(int command) {
        return isCommandAvailable(command);
    }

    public void apply(NotificationBuilderWithBuilderAccessor builderHolder) {
    }

    public String getStyleClassName() {
        return null;
    }

    /** An effect is unchanged when it has nothing to animate. */
    public boolean isUnchanged() {
        return true;
    }

    public AnimationHolder loadAnimation(Context context) {
        return null;
    }
}
