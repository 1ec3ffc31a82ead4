/*
 * A pending step that holds only its kind and has nothing left to do when run; the kids screen
 * sets one (kind 9) once the screen is built, so that a pending focus action is present.
 */
package app.core;

public final class IndexedAction implements Task3 {
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.instance;
    }
}
