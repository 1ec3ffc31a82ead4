/*
 * Loads the home-screen wallpaper for a MainActivity as a one-shot suspendable block. apply
 * creates a fresh copy bound to the given continuation and runs it straight away. invokeSuspend
 * sizes the image to the display, chooses what to load from the action's URL, and builds a Glide
 * request. It then hands the decoded result to a WallpaperTarget tied to the same activity and
 * action.
 */
package app.core;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.File;

import tss.t.tslauncher.ui.main.MainActivity;

public final class WallpaperLoader2 extends IndexedRecord implements PairMapper {
    public final MainActivity activity;
    public final ActionBinding source;

    public WallpaperLoader2(MainActivity mainActivity, ActionBinding action, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.source = action;
    }

    @Override // app.core.PairMapper
    public final Object apply(Object obj, Object obj2) {
        // The copy made by create carries the same activity and action. apply returns Unit.instance, the
        // same value invokeSuspend returns.
        WallpaperLoader2 loader = (WallpaperLoader2) create((CoroutineScope) obj, (Continuation) obj2);
        Unit instance = Unit.instance;
        loader.invokeSuspend(instance);
        return instance;
    }

    @Override // app.core.IndexedRecord
    public final Continuation create(Object obj, Continuation continuation) {
        return new WallpaperLoader2(this.activity, this.source, continuation);
    }

    @Override // app.core.IndexedRecord
    public final Object invokeSuspend(Object $result) {
        CommonUtils2.throwIfError($result);
        MainActivity mainActivity = this.activity;
        DisplayMetrics metrics = mainActivity.getResources().getDisplayMetrics();
        // Low-tier devices load the wallpaper at most 1280 px wide and in RGB_565
        boolean isLowPriority = DeviceInfoProvider.INSTANCE.get(mainActivity).tier == common.PerformanceClass.LOW;
        int targetW = (isLowPriority && metrics.widthPixels > 1280) ? 1280 : metrics.widthPixels;
        // Height is scaled by the same ratio using integer division: a 1920x1080 display gives
        // 1280x720. The division only runs when the width exceeds 1280, so it never divides by
        // zero.
        int targetH = (isLowPriority && metrics.widthPixels > 1280) ? (1280 * metrics.heightPixels) / metrics.widthPixels : metrics.heightPixels;
        RequestBuilder builder = Glide.with(mainActivity).as(Drawable.class);
        Context applicationContext = mainActivity.getApplicationContext();
        ActionBinding action = this.source;
        String url = action.getUrl();
        // The URL itself is loaded unless a local file or a parsed source replaces it
        Object model = url;
        File file;
        if (StringUtil.startsWith(url, "tspack://", false)) {
            file = WallpaperPacks.findPackFile(applicationContext, url);
            if (file != null) {
                model = file;
            }
        } else if (AssetUrls.getAssetName(url) != null) {
            model = AssetUrls.toFileUrl(url);
        } else {
            // Any other URL is checked against a cached file whose name is derived from it. With
            // no cache name or no such file, the URL itself is loaded.
            String cacheName = AssetUrls.extractWallpaperId(url);
            if (cacheName != null) {
                file = CatalogHelper.cachedImageFile(applicationContext, cacheName);
                if (file != null) {
                    // Each cache hit resets the file's modification time to the current clock.
                    file.setLastModified(System.currentTimeMillis());
                    model = file;
                }
            }
        }
        RequestBuilder request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) builder.load(model).override(targetW, targetH)).centerCrop()).format(isLowPriority ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        RequestBuilder build = (RequestBuilder) ((RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).signature(new ObjectKey("wallpaper_cache_key"));
        // The finished request is delivered into a new WallpaperTarget for this activity and
        // action.
        build.into(new WallpaperTarget(mainActivity, action));
        return Unit.instance;
    }
}
