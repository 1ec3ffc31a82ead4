/*
 * Runnable whose work depends on kind. Kind 0 sets a player option on the session's PlayerCore and
 * sends event 23 to its listeners only when the value changes. Any other kind treats target as a
 * package name: it evicts the package's label, icon and color cache entries and updates the
 * registry and scheduled sets. It then reposts PackageChangeNotifier.executor 400 ms later.
 */
package app.core;

import android.os.Handler;
import android.util.LruCache;

import androidx.media3.common.util.Util;
import java.util.LinkedHashSet;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DeferredTask(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0: {
                PlayerHolder holder = ((PlayerSession) target).holder;
                int sdkInt = Util.SDK_INT;
                PlayerCore player = holder.player;
                if (player.optionEnabled != flag) {
                    player.optionEnabled = flag;
                    player.listeners.sendEvent(23, listener -> listener.onSkipSilenceEnabledChanged(flag));
                }
                return;
            }
            default: {
                String packageName = (String) target;
                LinkedHashSet scheduled = PackageChangeNotifier.scheduled;
                LinkedHashSet registry = PackageChangeNotifier.registry;
                TvListingsUtil.labelCache.remove(packageName);
                TvListingsUtil.iconCache.remove(packageName);
                LruCache cache = AppHelper.iconCache;
                cache.remove("b:".concat(packageName));
                cache.remove("i:".concat(packageName));
                AppHelper.colorCache.remove(packageName);
                // A true flag moves the package from registry to scheduled; false adds it to
                // registry only if it is not already scheduled, so scheduled wins.
                if (flag) {
                    registry.remove(packageName);
                    scheduled.add(packageName);
                } else if (!scheduled.contains(packageName)) {
                    registry.add(packageName);
                }
                Handler handler = PackageChangeNotifier.mainHandler;
                // Removing before posting restarts the 400 ms delay on every call, e.g. calls at 0
                // and 300 ms run the executor once, at 700 ms.
                handler.removeCallbacks(PackageChangeNotifier.executor);
                handler.postDelayed(PackageChangeNotifier.executor, 400L);
                return;
            }
        }
    }
}
