/*
 * Coroutine body that loads the icon of the app named by packageName, for a night shortcut tile.
 * An app that cannot be found gives null.
 */
package app.core;

import android.content.pm.PackageManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import tss.t.tslauncher.ui.studio.NightShortcutsActivity;

/**
 * Calling apply makes a fresh copy through create, bound to the given completion, and runs that
 * copy's invokeSuspend at once with Unit. The body never suspends, so the icon or null comes back
 * as apply's return value. The scope argument is dropped; each copy carries over only the activity
 * and package name.
 */
public final class LoadDrawableSuspendLambda extends SuspendLambda implements PairMapper {
    public final NightShortcutsActivity activity;
    public final String packageName;

    public LoadDrawableSuspendLambda(NightShortcutsActivity activity, String packageName) {
        this(activity, packageName, null);
    }

    public LoadDrawableSuspendLambda(NightShortcutsActivity activity, String packageName, Continuation completion) {
        // Arity 2 matches the two arguments apply takes, scope and completion.
        super(2, completion);
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final Object apply(Object scope, Object completion) {
        return ((LoadDrawableSuspendLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadDrawableSuspendLambda(activity, packageName, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CommonUtils2.throwIfError(result);
        try {
            // The package manager is read on whatever thread runs this body.
            return activity.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
