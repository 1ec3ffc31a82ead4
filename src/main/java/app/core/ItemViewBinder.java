package app.core;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ItemViewBinder {
    public final LinearLayout container;
    public final LifecycleOwner callbacks;
    public final RowOptions layoutSpec;
    public final Task3 styleSpec;
    public final Context context;
    public final TsTheme imageLoader;
    public final int horizontalGap;
    public final int verticalGap;
    public final int minTouchSize;

    public List items;
    public final ArrayList chips;
    public LinearLayout currentRow;
    public boolean hasSelection;

    public final void bindLabel(TextView view, final Options item) {
        // The label text is always set. The icon comes only from TvListingsUtil.iconCache, looked
        // up by the item's iconKey, so an item with no key or a key not in the cache gets no icon.
        view.setText(item.title);
        Drawable icon = null;
        final String iconKey = item.iconPackage;
        if (iconKey != null) {
            int[] iconIds = TvListingsUtil.DEFAULT_INDICES;
            Drawable cached = (Drawable) TvListingsUtil.iconCache.get(iconKey);
            if (cached != null) {
                Drawable.ConstantState constantState = cached.getConstantState();
                if (constantState != null) {
                    // A new drawable is built from the cached one's constant state using this
                    // view's resources. It is then mutated so that the bounds set below do not
                    // change the cached copy.
                    Drawable drawable = constantState.newDrawable(view.getResources());
                    if (drawable != null) {
                        icon = drawable.mutate();
                    }
                }
            }
        }

        if (icon != null) {
            // The icon is sized to a square of 22 converted to pixels, which is needed for
            // setCompoundDrawablesRelative to draw it.
            int px = (int) LauncherUtils3.toPixels(22, 1, context);
            icon.setBounds(0, 0, px, px);
            view.setCompoundDrawablesRelative(icon, null, null, null);
        } else {
            // Drawables are cleared explicitly, so a reused view does not keep an earlier item's
            // icon.
            view.setCompoundDrawablesRelative(null, null, null, null);
        }
    }

    public ItemViewBinder(LinearLayout container, LifecycleOwner callbacks, RowOptions spec, Task3 styleSpec) {
        this.container = container;
        this.callbacks = callbacks;
        this.layoutSpec = spec;
        this.styleSpec = styleSpec;


        // Initialize dependencies and state
        final Context context = container.getContext();
        this.context = context;
        this.imageLoader = ThemeProvider.current(context);
        // Each dp value goes through toPixels with the same arguments. horizontalGap comes from
        // edgeDp and verticalGap from cardWidthDp.
        this.horizontalGap = (int) LauncherUtils3.toPixels(spec.edgeDp, 1, context);
        this.verticalGap = (int) LauncherUtils3.toPixels(spec.cardWidthDp, 1, context);
        this.minTouchSize = (int) LauncherUtils3.toPixels(48, 1, context);
        this.items = EmptyListHolder.INSTANCE;
        this.chips = new ArrayList();
    }
}
