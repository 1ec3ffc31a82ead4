/*
 * Coroutine step that renders the current theme's background into a 224 by 126 bitmap. apply
 * chains create and invokeSuspend, and create builds a fresh instance carrying the same context
 * plus the given scope. Any failure while drawing yields null instead of an exception, so callers
 * receive either a Bitmap or null.
 */
package app.core;

import kotlin.coroutines.Continuation;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import app.core.PS;
import app.core.FailureResult3;
import app.core.Unit;

public final class ThumbnailRenderer extends IndexedRecord implements PairMapper {
    public Object scope;
    public final Context context;

    public ThumbnailRenderer(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object apply(Object object, Object object2) {
        return ((ThumbnailRenderer) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        ThumbnailRenderer renderer = new ThumbnailRenderer(this.context, continuation);
        renderer.scope = object;
        return renderer;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows when the step was resumed with a failure instead of a value.
        CommonUtils2.throwIfError(object);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Context context = this.context;
        Object result;
        try {
            // RGB_565 uses 2 bytes per pixel and no alpha, so this bitmap takes 224 * 126 * 2 =
            // 56,448 bytes.
            Bitmap bitmap = Bitmap.createBitmap(224, 126, Bitmap.Config.RGB_565);
            result = bitmap;
            Canvas canvas = new Canvas(bitmap);
            List list = ThemeProvider.THEMES;
            PS.requireNonNull(context);
            WallpaperRenderUtils.drawBackground(canvas, ThemeProvider.current(context), 224.0f, 126.0f);
        } catch (Throwable throwable) {
            result = new FailureResult3(throwable);
        }
        // A throwable caught above is wrapped in Xk0, and that case is mapped to null here.
        return result instanceof FailureResult3 ? null : result;
    }
}
