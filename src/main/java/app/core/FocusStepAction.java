/*
 * The kids screen's pending focus step: kind 1 moves the focus down again, kind 2 up.
 */
package app.core;

public final class FocusStepAction implements Task3 {
    public final KidsHomeFragment fragment;
    public final int kind;

    public FocusStepAction(KidsHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            fragment.moveFocusDown();
        } else {
            fragment.moveFocusUp();
        }
        return Unit.instance;
    }
}
