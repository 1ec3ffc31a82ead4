/*
 * The presenter of program cards in a channel row: the lifecycle that a card's channel menu runs
 * in, whether the menu may expand, and what a chosen menu action runs.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public final class CardPresenter {
    public final LifecycleOwner presenterContext;
    public final boolean expandable;
    public final Task3 actionHandler;

    public CardPresenter(LifecycleOwner presenterContext, boolean expandable, Task3 actionHandler) {
        this.presenterContext = presenterContext;
        this.expandable = expandable;
        this.actionHandler = actionHandler;
    }
}
