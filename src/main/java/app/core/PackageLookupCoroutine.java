/*
 * Coroutine body that loads an app's icon for the spotlight fragment. apply uses create to build a
 * fresh instance for the given continuation and runs its invokeSuspend at once. invokeSuspend
 * first passes the incoming result to throwIfError, then requires a non-null package manager and
 * returns loadAppBanner's result (the banner, else the icon) for the request's packageName.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import android.content.pm.PackageManager;

import app.core.Unit;
import kotlin.coroutines.Continuation;

public final class PackageLookupCoroutine extends IndexedRecord implements PairMapper {
    public final SpotlightFragment host;
    public final PackageManager packageManager;
    public final AppInfo3 request;

    public PackageLookupCoroutine(SpotlightFragment spotlightFragment, PackageManager packageManager, AppInfo3 appInfo4, Continuation continuation) {
        super(2, continuation);
        this.host = spotlightFragment;
        this.packageManager = packageManager;
        this.request = appInfo4;
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        return ((PackageLookupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; the new instance differs from this one only in its
        // continuation.
        return new PackageLookupCoroutine(this.host, this.packageManager, this.request, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CommonUtils2.throwIfError(result);
        PackageManager packageManager = this.packageManager;
        AppHelpers2.requireNonNull(packageManager);
        return SpotlightFragment.loadAppBanner(this.host, packageManager, this.request.packageName);
    }
}
