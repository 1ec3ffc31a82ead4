/*
 * Coroutine body that loads an app's artwork for one package. create copies the context and
 * package name into a fresh instance for each continuation. apply builds such an instance and runs
 * invokeSuspend at once, and its return value is the drawable or null.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public final class AppBannerLoader extends IndexedRecord implements PairMapper {

    public final Context context;
    public final String packageName;

    public AppBannerLoader(Context context, String str, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.packageName = str;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // The scope argument is only cast; create ignores it, and the drawable is computed
        // synchronously within this call.
        return ((AppBannerLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppBannerLoader(context, packageName, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CommonUtils2.throwIfError(obj);
        int[] iArr = TvListingsUtil.DEFAULT_INDICES;
        Context context = this.context;
        Checks.requireNonNull(context);
        String str = this.packageName;
        Object outcome;
        try {
            PackageManager pm = context.getPackageManager();
            // Prefers the banner and falls back to the icon only when no banner exists. A missing
            // package or any other error yields null instead of throwing.
            Drawable banner = pm.getApplicationBanner(str);
            if (banner == null) {
                banner = pm.getApplicationIcon(str);
            }
            outcome = banner;
        } catch (Throwable th) {
            outcome = new FailureResult3(th);
        }

        Object drawable = outcome instanceof FailureResult3 ? null : outcome;
        return (Drawable) drawable;
    }
}
