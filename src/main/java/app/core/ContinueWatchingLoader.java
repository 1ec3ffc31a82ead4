/*
 * Loads the icon for the repository's package through the context's PackageManager, written as a
 * coroutine block. apply creates a fresh copy bound to the given continuation and calls
 * invokeSuspend on it directly, because the load has no suspension point.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import java.util.Set;

import app.core.Unit;
import kotlin.coroutines.Continuation;

public final class ContinueWatchingLoader extends IndexedRecord implements PairMapper {
    public final Context context;
    public final AppInfo3 repository;

    public ContinueWatchingLoader(Context context, AppInfo3 appInfo3, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.repository = appInfo3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure carried in the resumed value is rethrown before any icon lookup starts.
        CommonUtils2.throwIfError(obj);
        Set set = AppHelper.excludedPackages;
        return AppHelper.loadIcon(this.context.getPackageManager(), this.repository.packageName);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContinueWatchingLoader(this.context, this.repository, continuation);
    }

    @Override
    public final Object apply(Object obj, Object cancellationSignal) {
        return ((ContinueWatchingLoader) create((CoroutineScope) obj, (Continuation) cancellationSignal)).invokeSuspend(Unit.instance);
    }
}
