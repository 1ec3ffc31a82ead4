/*
 * Loads an app's icon from the PackageManager as a suspendable task, yielding null instead of
 * throwing when loading fails. Each call to apply clones the coroutine with the new scope and
 * completion, then runs its body once with a unit result.
 */
package app.core;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import android.content.pm.PackageManager;

import java.util.Set;

public final class LoadIconCoroutine extends SuspendLambda implements PairMapper {

    public Object scope;
    public final PackageManager packageManager;
    public final AppItem request;

    public LoadIconCoroutine(PackageManager packageManager, AppItem request, Continuation completion) {
        super(2, completion);

        this.packageManager = packageManager;

        this.request = request;
    }

    @Override
    public final Object apply(Object scope, Object completion) {
        return ((LoadIconCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        LoadIconCoroutine coroutine = new LoadIconCoroutine(this.packageManager, this.request, completion);

        coroutine.scope = scope;

        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object icon;

        ResultKt.throwOnFailure(result);

        CoroutineScope taskScope = (CoroutineScope) this.scope;

        PackageManager manager = this.packageManager;

        AppItem item = this.request;

        // Any Throwable, including a failed requireNonNull on the manager, becomes a
        // ResultFailure, which the following line turns into null; the caller sees either the
        // loaded icon or null, never the exception.
        try {
            Set excluded = AppHelper.excludedPackages;

            Checks.requireNonNull(manager);

            icon = AppHelper.loadIcon(manager, item.info.packageName);
        } catch (Throwable e) {
            icon = new FailureResult3(e);
        }

        Object loaded = (icon instanceof FailureResult3) ? null : icon;

        return loaded;
    }
}
