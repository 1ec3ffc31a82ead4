/*
 * Coroutine block that loads one package's icon and a color for it, using the theme's surface
 * value, then returns both as a Pair2. apply builds a fresh copy through create, sharing the
 * package manager, request and fragment, and runs it at once with Unit. invokeSuspend has no
 * suspension point, so it finishes in one pass.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.graphics.drawable.Drawable;
import android.content.pm.PackageManager;

import java.util.Set;

// Suspend block that loads an app's icon together with a color for the current theme.
public final class ThemeIconLoader extends IndexedRecord implements PairMapper {
    public final PackageManager packageManager;
    public final AppInfo3 request;
    public final KidsHomeFragment state;

    public ThemeIconLoader(PackageManager packageManager, AppInfo3 request, KidsHomeFragment state, Continuation uCont) {
        super(2, uCont);
        this.packageManager = packageManager;
        this.request = request;
        this.state = state;
    }

    @Override
    public final Object apply(Object scope, Object uCont) {
        return ((ThemeIconLoader) create((CoroutineScope) scope, (Continuation) uCont)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object scope, Continuation uCont) {
        return new ThemeIconLoader(this.packageManager, this.request, this.state, uCont);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result is checked before any work starts.
        CommonUtils2.throwIfError(result);
        Set hidden = AppHelper.excludedPackages;
        PackageManager packageManagerCpy = packageManager;
        AppHelpers2.requireNonNull(packageManagerCpy);
        String packageName = request.packageName;
        Drawable icon = AppHelper.loadIcon(packageManagerCpy, packageName);
        // The fragment's theme must be set before this block runs, or it fails with an
        // uninitialized "theme" error.
        TsTheme theme = state.theme;
        if (theme == null) {
            AppHelpers2.throwUninitialized("theme");
            throw null;
        }
        int dominantColor = AppHelper.getDominantColor(packageManagerCpy, packageName, theme.surface);
        // The color is boxed so that the pair holds two objects.
        return new Pair2(icon, new Integer(dominantColor));
    }
}
