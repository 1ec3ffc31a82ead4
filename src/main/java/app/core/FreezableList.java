/*
 * A MutableGuardList whose editability is fixed when it is made: a list made with mutable false
 * refuses every change.
 */
package app.core;

public abstract class FreezableList extends MutableGuardList {
    public FreezableList(boolean mutable) {
        this.mutable = mutable;
    }
}
