/*
 * Coroutine body that loads the icon for one app's package through the captured package manager.
 * apply builds a fresh instance bound to the new continuation and runs it once, returning whatever
 * AppHelper.loadIcon yields.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.pm.PackageManager;

import java.util.Set;

public final class PackageSetFetcher extends IndexedRecord implements PairMapper {
    public final PackageManager packageManager;
    public final Object data;

    public PackageSetFetcher(PackageManager packageManager, Object data, Continuation continuation) {
        super(2, continuation);
        this.packageManager = packageManager;
        this.data = data;
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        // Each call copies the captured package manager and data into a new instance, so no state
        // is shared between runs.
        return ((PackageSetFetcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PackageSetFetcher(this.packageManager, this.data, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried in the resume value before any work is done.
        CommonUtils2.throwIfError(result);
        Set excludedPackages = AppHelper.excludedPackages;
        PackageManager packageManager = this.packageManager;
        AppHelpers2.requireNonNull(packageManager);
        // data must be an AppInfo3, whose packageName selects the icon.
        return AppHelper.loadIcon(packageManager, ((AppInfo3) this.data).packageName);
    }
}
