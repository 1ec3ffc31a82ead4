/*
 * Creates an owner's StateRegistry and attaches it: attaching runs the owner's attach step once.
 */
package app.core;

public final class StateRegistryController {
    public final StateRegistryOwner owner;
    public final Task3 onAttach;
    public final StateRegistry savedStateRegistry = new StateRegistry();
    public boolean attached;

    public StateRegistryController(StateRegistryOwner owner, Task3 onAttach) {
        this.owner = owner;
        this.onAttach = onAttach;
    }

    public final void performAttach() {
        if (this.attached) {
            return;
        }
        this.attached = true;
        this.onAttach.invoke();
    }
}
