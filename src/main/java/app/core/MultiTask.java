/*
 * A Mapper with two jobs, chosen by mode. Mode 0 receives update availability, starts an in-app
 * update of the preferred type, records that type in shared preferences on success and otherwise
 * lets the fallback proceed. Any other mode turns a position and a NightShortcut into a favorite
 * row item, using the installed-app map to resolve the app, its binding state, title, subtitle and
 * icon.
 */
package app.core;

import androidx.activity.result.ActivityResultLauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import tss.t.tslauncher.tv.R;
import core.NightShortcuts;

public final class MultiTask implements Mapper {
  public final int mode;
  public final Object context;
  public final Object source;
  public final Object cache;
  public final Object extra;

  public MultiTask(Object context, Object source, Object cache, Object extra, int mode) {
    this.mode = mode;
    this.context = context;
    this.source = source;
    this.cache = cache;
    this.extra = extra;
  }

  @Override
  public final Object invoke(Object obj) {
    Object result;
    Integer updateType = null;
    switch (mode) {
      case 0:
        BaseActivity activity = (BaseActivity) context;
        Task3 fallback = (Task3) source;
        UpdateClient flow = (UpdateClient) cache;
        ActivityResultLauncher config = (ActivityResultLauncher) extra;
        ActionIntents intents = (ActionIntents) obj;
        // An update is tried only when flags equals 2; type 1 is preferred over type 0 when both
        // are allowed, and neither means no update.
        if (intents.flags == 2) {
          if (intents.hasIntent(1)) {
            updateType = 1;
          } else if (intents.hasIntent(0)) {
            updateType = 0;
          }
        }
        if (updateType != null) {
          try {
            if (updateType.intValue() == 0) {
              StudioLayouts.registerLocationListener(flow);
            }
            result = flow.startUpdateFlowForResult(intents, config, AppUpdateOptions.newBuilder(updateType).build());
          } catch (Throwable th) {
            result = new FailureResult3(th);
          }
          Throwable error = ResultBox.exceptionOrNull(result);
          if (error != null) {
            Log.w("AppUpdate", "startUpdateFlow failed", error);
          }
          // A failure counts as false. Only a true result stores inapp_type, and every other
          // outcome invokes fallback, so each path either records the type or proceeds.
          if ((Boolean) (result instanceof FailureResult3 ? Boolean.FALSE : result)) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("ts_app_update", 0).edit();
            editor.putInt("inapp_type", updateType.intValue());
            editor.apply();
          } else {
            fallback.invoke();
          }
        } else {
          fallback.invoke();
        }
        return Unit.instance;
      default:
        RailContext holder = (RailContext) context;
        NightShortcut shortcut = (NightShortcut) source;
        LinkedHashMap installed = (LinkedHashMap) cache;
        ScopeHolder scope = (ScopeHolder) extra;
        int position = ((Integer) obj).intValue();
        Context appContext = ((TileFactory) holder.declaredSingles).context;
        String pkg = shortcut.pkg;
        String label = shortcut.appLabel;
        AppItem app = pkg != null ? (AppItem) installed.get(pkg) : null;
        List list = NightShortcuts.ICONS;
        // No package gives UNBOUND, a package found in the installed map gives READY, and one not
        // found gives MISSING.
        BindState resolutionState = (pkg) == null
                ? BindState.UNBOUND : installed.containsKey(pkg)
                ? BindState.READY
                : BindState.MISSING;
        String id = shortcut.id;
        String title;
        // The ids movies and tv use fixed strings. Other titles fall back from the shortcut name
        // to the installed app label, then the stored label, then a generic string.
        if (AppHelpers2.equalsNullSafe(id, "movies")) {
          title = appContext.getString(R.string.studio_night_movies);
        } else if (AppHelpers2.equalsNullSafe(id, "tv")) {
          title = appContext.getString(R.string.studio_night_tv);
        } else {
          title = shortcut.name;
          if (title == null) {
            title = app != null ? app.info.label : null;
            if (title == null) {
              title = label != null ? label : appContext.getString(R.string.studio_night_shortcut_fallback);
            }
          }
        }
        Set categories = app != null ? app.categories : null;
        if (categories == null) {
          categories = java.util.Collections.EMPTY_SET;
        }
        String candidates = NightShortcuts.iconToken(shortcut, categories);
        int iconRes =
            NightShortcuts.iconRes(candidates);
        // The subtitle names the app when it is bound, asks the user to choose one when unbound,
        // and reports the missing app by label when a label exists.
        String subtitle = switch (resolutionState) {
          case READY -> app != null ? app.info.label : null;
          case UNBOUND -> appContext.getString(R.string.studio_night_choose_app);
          case MISSING -> label != null
                  ? appContext.getString(R.string.studio_night_app_missing, label)
                  : appContext.getString(R.string.studio_night_app_missing_unknown);
          default -> throw new UnknownStateException();
        };
        // The app and icon are passed only when READY, and the missing flag is true only for
        // MISSING.
        return ChannelHelper.createFavoriteItem(holder, shortcut.id, position, title, subtitle, iconRes,
            (app == null || resolutionState != BindState.READY) ? null : app,
                resolutionState == BindState.READY ? Integer.valueOf(iconRes) : null, scope, resolutionState == BindState.MISSING,
                new DispatchTask4(resolutionState, app, holder, appContext, shortcut), 1024);
    }
  }
}
