/*
 * Handles one wallpaper event of MainViewModel in the view model's scope: the wallpaper is saved
 * as the current one, not user-chosen, and any pending next rotation is cleared, as the default
 * galaxy wallpaper is.
 */
package app.core;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import tss.t.tscore.TSApplication;

public final class EventHandlerCoroutine extends IndexedRecord implements PairMapper {
    public final MainViewModel viewModel;
    public final ActionBinding wallpaper;

    public EventHandlerCoroutine(MainViewModel viewModel, ActionBinding wallpaper, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.wallpaper = wallpaper;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EventHandlerCoroutine(this.viewModel, this.wallpaper, continuation);
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        return ((EventHandlerCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CommonUtils2.throwIfError(result);
        WallpaperPrefs.saveWallpaper(TSApplication.instance, this.wallpaper, false, false);
        return Unit.instance;
    }
}
