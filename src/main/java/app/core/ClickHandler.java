/*
 * Routes a view click by kind. Kind 0 hands the view to an ActionDispatcher3, kind 1 launches a
 * Program channel with the view's context, and any other kind cancels a wallpaper preview. The
 * target must have the type its kind expects, or the cast throws ClassCastException.
 */
package app.core;

import android.view.View;

import tss.t.tslauncher.ui.wallpapers.WallpaperStoreActivity;

// Click listener that forwards the click to one of several targets, chosen by kind.
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((ActionDispatcher3) target).invoke(v);
                break;
            case 1:
                ChannelHelper.launchChannel(v.getContext(), (Program) target);
                break;
            default:
                ((WallpaperStoreActivity) target).cancelPreview();
                break;
        }
    }
}
