/*
 * A coroutine block that loads the banner for a configured package. apply builds a fresh copy
 * bound to the given continuation and runs it at once with Unit. invokeSuspend rethrows if the
 * incoming result is a failure. It then returns AppHelper.loadBanner for the context's package
 * manager and config.packageName, without suspending.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.Context;

import java.util.Set;

public final class PackageSignatureLoader extends IndexedRecord implements PairMapper {
    public final Context context;
    public final AppInfo3 config;

    public PackageSignatureLoader(Context context, AppInfo3 appInfo3, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.config = appInfo3;
    }

    @Override // app.core.PairMapper
    public final Object apply(Object obj, Object obj2) {
        return ((PackageSignatureLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override // app.core.Code
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create call returns a new instance that shares context and config but has its own
        // continuation.
        return new PackageSignatureLoader(this.context, this.config, continuation);
    }

    @Override // app.core.Code
    public final Object invokeSuspend(Object obj) {
        CommonUtils2.throwIfError(obj);
        Set set = AppHelper.excludedPackages;
        return AppHelper.loadBanner(this.context.getPackageManager(), this.config.packageName);
    }
}
