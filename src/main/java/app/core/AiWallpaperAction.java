/*
 * The AI wallpaper preview's chips: kind 0 (regenerate) closes the preview and makes a new
 * picture from the same prompt with a fresh seed; kind 1 (back) closes the preview.
 */
package app.core;

import tss.t.tslauncher.ui.wallpapers.AiWallpaperActivity;

public final class AiWallpaperAction implements Task3 {
    public final AiWallpaperActivity activity;
    public final int kind;

    public AiWallpaperAction(AiWallpaperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.activity.closePreview();
        if (this.kind == 0) {
            this.activity.generate(true);
        }
        return Unit.instance;
    }
}
