/*
 * Coroutine-style task that resolves an AppEntry6 to a Drawable icon, or to null. It tries the
 * activity icon for the launch intent first and the package's application icon second. apply
 * creates a fresh instance for the given continuation and runs invokeSuspend immediately. create
 * copies the captured owner, PackageManager and target into the new instance.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public final class ActivityIconLoader extends IndexedRecord implements PairMapper {
    public final LauncherAppAdapter sessionScope;
    public final PackageManager packageManager;
    public final AppEntry6 target;

    public ActivityIconLoader(LauncherAppAdapter owner, PackageManager packageManager, AppEntry6 target, Continuation continuation) {
        super(2, continuation);
        this.sessionScope = owner;
        this.packageManager = packageManager;
        this.target = target;
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        return ((ActivityIconLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ActivityIconLoader(this.sessionScope, this.packageManager, this.target, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CommonUtils2.throwIfError(result);
        PackageManager pm = this.packageManager;
        AppHelpers2.requireNonNull(pm);
        AppEntry6 entry = this.target;
        Object icon;
        try {
            // Any Throwable from the lookup is captured as a FailureResult3 rather than thrown.
            icon = pm.getActivityIcon(entry.launchIntent);
        } catch (Throwable e) {
            icon = new FailureResult3(e);
        }
        // fall back to the application icon when the activity icon is unavailable
        if (ResultBox.exceptionOrNull(icon) != null) {
            try {
                icon = pm.getApplicationIcon(entry.packageName);
            } catch (Throwable e) {
                icon = new FailureResult3(e);
            }
        }
        // If both lookups fail, the result is null rather than an exception.
        Object o = icon instanceof FailureResult3 ? null : icon;
        return (Drawable) o;
    }
}
