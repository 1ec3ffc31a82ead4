/*
 * Coroutine body that publishes one AI wallpaper item. create copies the captured context, config
 * and name into a fresh instance bound to the given continuation. apply runs create and then
 * invokeSuspend, and invokeSuspend hands the config's wallpaperId and url plus the name to
 * AiItemPublisher.publishAiItem and returns its result.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.Context;

import java.util.List;

public final class SettingsLoadTask extends IndexedRecord implements PairMapper {
    public final Context context;
    public final AiWallpaper config;
    public final String name;

    public SettingsLoadTask(Context context, AiWallpaper config, String str, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.config = config;
        this.name = str;
    }

    public final Object apply(Object o1, Object o2) {
        // apply never reuses this instance: it builds a new one bound to o2 and resumes it with
        // Unit.
        return ((SettingsLoadTask) create((CoroutineScope) o1, (Continuation) o2)).invokeSuspend(Unit.instance);
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new SettingsLoadTask(this.context, this.config, this.name, continuation);
    }

    public final Object invokeSuspend(Object obj) {
        CommonUtils2.throwIfError(obj);
        List list = AiItemPublisher.reportReasons;
        Context context = this.context;
        AppHelpers2.requireNonNull(context);
        AiWallpaper config = this.config;
        return AiItemPublisher.publishAiItem(context, config.wallpaperId, config.url, this.name);
    }
}
