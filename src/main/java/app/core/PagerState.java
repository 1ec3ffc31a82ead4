/*
 * The state a paged list keeps for its scroll listener: the focus helper that tracks the pivot,
 * the pivot helper that is told when scrolling starts and stops, and the scope whose queue of
 * pending children is cleared once scrolling settles.
 */
package app.core;

public final class PagerState {
    public final DpadFocusHelper focusHelper;
    public final DpadPivotHelper pivotHelper;
    public final Scope scope;

    public PagerState(DpadFocusHelper focusHelper, DpadPivotHelper pivotHelper, Scope scope) {
        this.focusHelper = focusHelper;
        this.pivotHelper = pivotHelper;
        this.scope = scope;
    }
}
