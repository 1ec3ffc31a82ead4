/*
 * Responds to a pair of strings, acting only when the first is "app-grid". It first cancels
 * everything pending on the handler and then looks up the position in apps whose entry id matches
 * the second string. On a match it posts a delayed task that calls showApp with that position and
 * all the stored views and helpers. Because each event clears earlier posts, a quick run of events
 * leaves only the last one to run. Both paths return Unit.instance.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class AppGridHandler implements PairMapper {
    /**
     * removeCallbacksAndMessages(null) clears every callback and message on this handler, not only
     * those posted by this class.
     */
    public final Handler handler;
    /**
     * The posted task reads this list when it runs, while the index it uses was found at post
     * time.
     */
    public final ArrayList apps;
    public final TileFactory iconStyler;
    public final RailContext railContext;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Context context;
    public final ImageView badgeView;
    public final ScopeHolder imageResolver;
    public final PackageManager packageManager;

    public AppGridHandler(Handler handler, ArrayList arrayList, TileFactory tileFactory, RailContext dependencyHolder, ImageView imageView, TextView textView, TextView textView2, Context context, ImageView imageView2, ScopeHolder scopeHolder, PackageManager packageManager) {
        this.handler = handler;
        this.apps = arrayList;
        this.iconStyler = tileFactory;
        this.railContext = dependencyHolder;
        this.iconView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.context = context;
        this.badgeView = imageView2;
        this.imageResolver = scopeHolder;
        this.packageManager = packageManager;
    }

    @Override // app.core.PairMapper
    public final Object apply(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        if (str.equals("app-grid")) {
            // Cancelling first means that when selections change quickly, only the latest pending
            // update survives.
            this.handler.removeCallbacksAndMessages(null);
            ArrayList arrayList = this.apps;
            int i = 0;
            // Linear search. With no match the loop finishes with i equal to the list size.
            for (Object obj3 : arrayList) {
                if (AppHelpers2.equalsNullSafe(((AppItem) obj3).getId(), str2)) {
                    break;
                }
                i++;
            }
            // Example: with 3 apps and no match, i is 3 and becomes -1. A match at the second app
            // gives 1.
            final int i3 = i >= arrayList.size() ? -1 : i;
            // An unknown id posts nothing, but any earlier pending update has already been
            // cancelled.
            if (i3 >= 0) {
                // Fields are copied into final locals so the anonymous Runnable can capture them.
                final Context context = this.context;
                final PackageManager packageManager = this.packageManager;
                final ImageView imageView = this.iconView;
                final ImageView imageView2 = this.badgeView;
                final TextView textView = this.titleView;
                final TextView textView2 = this.subtitleView;
                final RailContext dependencyHolder = this.railContext;
                final ScopeHolder scopeHolder = this.imageResolver;
                final TileFactory tileFactory = this.iconStyler;
                // The delay is 0 ms when iconStyler reports fast mode and 150 ms otherwise, which
                // gives later events time to cancel this one.
                this.handler.postDelayed(new Runnable() {

                    @Override // java.lang.Runnable
                    public final void run() {
                        int i4 = i3;
                        Context context2 = context;
                        PackageManager packageManager2 = packageManager;
                        ImageView imageView3 = imageView;
                        ImageView imageView4 = imageView2;
                        TextView textView3 = textView;
                        TextView textView4 = textView2;
                        ArrayList arrayList2 = AppGridHandler.this.apps;
                        RailContext dependencyHolder2 = dependencyHolder;
                        ScopeHolder scopeHolder2 = scopeHolder;
                        TileFactory tileFactory2 = tileFactory;
                        showApp(i4, context2, packageManager2, imageView3, imageView4, textView3, textView4, arrayList2, dependencyHolder2, scopeHolder2, tileFactory2);
                    }
                }, this.iconStyler.isFastMode() ? 0L : 150L);
            }
            // The result is the same whether or not an update was scheduled.
            return Unit.instance;
        }
        return Unit.instance;
    }

    /**
     * Shows the app at the position: its icon, loaded in the scope, in the icon view, its banner in
     * the badge view, its label as the title and its package as the subtitle. A position that the
     * list has shrunk past since the post shows nothing.
     */
    public static void showApp(int index, Context context, PackageManager packageManager, ImageView iconView, ImageView badgeView, TextView titleView, TextView subtitleView, ArrayList apps, RailContext railContext, ScopeHolder scope, TileFactory tileFactory) {
        if (index >= apps.size()) {
            return;
        }
        AppItem app = (AppItem) apps.get(index);
        iconView.setTag(app.info.packageName);
        Coroutines.launch(scope, null, 0, new AppIconLoadTask2(iconView, app, packageManager, null), 3);
        badgeView.setImageDrawable(AppHelper.loadBanner(packageManager, app.info.packageName));
        titleView.setText(app.info.label);
        subtitleView.setText(app.info.packageName);
    }
}
