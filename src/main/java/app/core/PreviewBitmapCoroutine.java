/*
 * Coroutine body that renders two 240x135 preview bitmaps, a galaxy image and the current theme
 * background, and returns them in a map keyed by BackgroundKind. Each render runs in its own try
 * block, and a failure is wrapped and then turned into null, so one failing preview never stops
 * the other. The caller gets whatever subset succeeded, which may be an empty map.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.HashMap;
import java.util.List;

public final class PreviewBitmapCoroutine extends IndexedRecord implements PairMapper {
    public PreviewBitmapCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        return ((PreviewBitmapCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PreviewBitmapCoroutine coroutine = new PreviewBitmapCoroutine(context, continuation);
        // The scope passed to create is kept so invokeSuspend can read it.
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CommonUtils2.throwIfError(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        HashMap map = new HashMap();

        Object galaxyResult;
        try {
           galaxyResult = ChannelHelper.generateWallpaper(ChannelHelper.instance, 240, 135);
       } catch (Throwable th) {
           galaxyResult = new FailureResult3(th);
       }

        // A FailureResult3 becomes null, so the GALAXY key is left out rather than mapped to an
        // error.
        galaxyResult = !(galaxyResult instanceof FailureResult3) ? galaxyResult : null;
        Bitmap galaxyBitmap = (Bitmap) galaxyResult;
        if (galaxyBitmap != null) {
            map.put(BackgroundKind.GALAXY, galaxyBitmap);
        }
        Object themeResult;
        Context context = this.context;

        try {
            // RGB_565 uses two bytes per pixel and has no alpha channel, which is enough for an
            // opaque background preview.
            Bitmap bitmap = Bitmap.createBitmap(240, 135, Bitmap.Config.RGB_565);
            themeResult = bitmap;
            Canvas canvas = new Canvas(bitmap);
            List sources = ThemeProvider.entries;
            // A null context throws here and is caught below, so only the theme preview is
            // dropped.
            AppHelpers2.requireNonNull(context);

            // Draw the current theme background into the small preview bitmap
            WallpaperRenderUtils.drawBackground(canvas, ThemeProvider.current(context),
                    bitmap.getWidth(), bitmap.getHeight());
        } catch (Throwable th2) {
            themeResult = new FailureResult3(th2);
        }

        themeResult = !(themeResult instanceof FailureResult3) ? themeResult : null;
        Bitmap themeBitmap = (Bitmap) themeResult;
        if (themeBitmap != null) {
            map.put(BackgroundKind.THEME, themeBitmap);
        }
        return map;
    }

    public final Context context;
    public Object scope;
}
