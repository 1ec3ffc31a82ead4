/*
 * The block that ShelfFragment.createCard hands to Coroutines.launch for one card: it runs
 * runIconLoadCoroutine for the card's icon view, artwork frame and app in the launching scope.
 */
package app.core;

import android.content.pm.PackageManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import kotlin.coroutines.Continuation;

public final class IconLoadCoroutine implements PairMapper {
    public final ImageView iconView;
    public final FrameLayout holder;
    public final ShelfFragment fragment;
    public final PackageManager pm;
    public final AppInfo3 app;

    public IconLoadCoroutine(ImageView iconView, FrameLayout holder, ShelfFragment fragment, PackageManager pm, AppInfo3 app,
            Continuation completion) {
        this.iconView = iconView;
        this.holder = holder;
        this.fragment = fragment;
        this.pm = pm;
        this.app = app;
    }

    @Override
    public Object apply(Object scope, Object completion) {
        return IconLoadCoroutineKt.runIconLoadCoroutine(iconView, holder, fragment, pm, app, (Continuation) completion);
    }
}
