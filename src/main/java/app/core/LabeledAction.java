/*
 * One entry of the spotlight navigation: the label shown for it and the action that its item
 * runs. Both are kept untyped; the list that shows the entry casts them.
 */
package app.core;

public final class LabeledAction {
    public final Object label;
    public final Object action;

    public LabeledAction(Object label, Object action) {
        this.label = label;
        this.action = action;
    }
}
