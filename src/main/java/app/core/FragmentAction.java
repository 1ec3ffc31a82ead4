/*
 * An action on a fragment, picked by kind. Kind 12 is WeatherWidgetFragment's package-change
 * listener: while the fragment shows its view, the carousel of installed apps is built again, as
 * on resume. Kind 3 is the kids screen's back action while a genre overlay is open: the overlay,
 * the last child of the root, fades out and goes, and the header row shows again; Back is then
 * handled.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class FragmentAction implements Mapper, Task3 {
    public final int kind;
    public final Object fragment;

    public FragmentAction(Object fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public FragmentAction(int kind, Object fragment) {
        this(fragment, kind);
    }

    /** The package-change listener's call; the package is not needed. */
    @Override
    public Object invoke(Object value) {
        return invoke();
    }

    @Override
    public Object invoke() {
        if (this.kind == 12) {
            WeatherWidgetFragment weather = (WeatherWidgetFragment) this.fragment;
            Context context = weather.getContext();
            if (context != null && weather.getView() != null) {
                Coroutines.launch(Coroutines.scopeFor(weather), null, 0,
                        new CarouselBlock(weather, context.getApplicationContext(), null), 3);
            }
            return Unit.instance;
        }
        KidsHomeFragment kids = (KidsHomeFragment) this.fragment;
        ViewGroup root = kids.rootLayout;
        if (root != null && root.getChildCount() > 0) {
            View overlay = root.getChildAt(root.getChildCount() - 1);
            overlay.animate().alpha(0.0F).setDuration(150L).withEndAction(() -> root.removeView(overlay)).start();
        }
        if (kids.headerRow != null) {
            kids.headerRow.setVisibility(View.VISIBLE);
        }
        // The kids root's Back handling (KeyDispatchFrameLayout) reads the answer as "handled";
        // the overlay closes once, so the action is dropped.
        kids.genreOverlay = null;
        kids.pendingFocusAction = null;
        return Boolean.TRUE;
    }
}
