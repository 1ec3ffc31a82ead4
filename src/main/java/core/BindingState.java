/*
 * Whether a night shortcut's app is chosen and installed: UNBOUND has no package, READY is
 * installed, MISSING names a package that is gone.
 */
package core;

public enum BindingState {
    READY, UNBOUND, MISSING
}
