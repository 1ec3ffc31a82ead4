/*
 * Coroutine body that downloads the wallpaper for a theme source using that source's config. The
 * source must be a PickItem, or the cast throws. apply builds a fresh instance through create and
 * runs it at once with Unit.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.Context;

public final class ThemeSourceCoroutine extends IndexedRecord implements PairMapper {
    public ThemeSourceCoroutine(Context context, Counter source, Continuation continuation) {
        super(2, continuation);
        this.appContext = context;
        this.source = source;
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        return ((ThemeSourceCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ThemeSourceCoroutine(this.appContext, this.source, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any download starts.
        CommonUtils2.throwIfError(result);
        SourceConfig config = ((PickItem) source).source;
        return CatalogHelper.downloadWallpaper(appContext, config);
    }

    public final Context appContext;
    public final Counter source;
}
