/*
 * A one-argument method bound to its receiver as a Mapper (a Kotlin bound function reference: the
 * arity, owner, name and signature name the method), chosen by kind: 0 is the apps grid's toggle
 * callback, AllAppsFragment.onToggleApp of the hosting fragment, and 10 filterMedia's
 * ProgramListUtils.isMedia.
 */
package app.core;

import tss.t.tslauncher.ui.modern.AppRepo;

public final class BoundMethodReference implements Mapper {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int kind;

    public BoundMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int kind) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (this.kind == 10) {
            return Boolean.valueOf(((ProgramListUtils) this.receiver).isMedia((Program) value));
        }
        ((AllAppsFragment) this.receiver).onToggleApp((AppRepo.App) value);
        return Unit.instance;
    }
}
