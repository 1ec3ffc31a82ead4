/*
 * A one-argument method bound to its receiver as a Mapper (a Kotlin bound function reference: the
 * arity, owner, name and signature name the method): the apps grid's toggle callback is
 * AllAppsFragment.onToggleApp of the hosting fragment.
 */
package app.core;

import tss.t.tslauncher.ui.modern.AppRepo;

public final class BoundMethodReference implements Mapper {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;

    public BoundMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int kind) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public Object invoke(Object value) {
        ((AllAppsFragment) this.receiver).onToggleApp((AppRepo.App) value);
        return Unit.instance;
    }
}
