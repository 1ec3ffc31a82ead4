/*
 * Receives the home-screen wallpaper that a Glide request decoded for a MainActivity and sets it
 * as the activity's background. Clearing the load leaves the background as it is.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import tss.t.tslauncher.ui.main.MainActivity;

public final class WallpaperTarget extends CustomTarget<Drawable> {
    public final MainActivity activity;
    public final ActionBinding source;

    public WallpaperTarget(MainActivity activity, ActionBinding source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        MainActivity.setBackgroundDrawable(this.activity, resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
