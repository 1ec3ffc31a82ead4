/*
 * A coroutine block of arity 2 that returns a package's banner from the package manager it
 * captured. apply builds a fresh instance for the given continuation and runs its body right away.
 * create copies the captured package manager and name into each new instance, so repeated runs
 * never share continuation state.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.pm.PackageManager;

import java.util.Set;

/** Loads the banner for a package off the main thread. */
public final class LoadPackagesAction extends IndexedRecord implements PairMapper {
    public final PackageManager packageManager;
    public final String packageName;

    public LoadPackagesAction(PackageManager packageManager, String packageName, Continuation continuation) {
        super(2, continuation);
        this.packageManager = packageManager;
        this.packageName = packageName;
    }

    @Override
    public final Object apply(Object p1, Object p2) {
        // The scope argument is not used; only the continuation is bound to the new instance.
        return ((LoadPackagesAction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object coroutineContext, Continuation continuation) {
        return new LoadPackagesAction(packageManager, packageName, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CommonUtils2.throwIfError(result);
        Set excludedPackages = AppHelper.excludedPackages;
        PackageManager manager = packageManager;
        // Checks the captured package manager before use.
        AppHelpers2.requireNonNull(manager);
        return AppHelper.loadBanner(manager, packageName);
    }
}
