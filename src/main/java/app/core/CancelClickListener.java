/*
 * The layout settings screen's actions, chosen by mode: 1 is back (closes an open editor, or the
 * screen), 2 gives the list's row keys for focus lookups, 3 resets the layout: every stored value
 * of its items (and NIGHT's shortcuts) is removed and the rows are rebuilt.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity;

public final class CancelClickListener implements Task3 {
    public final StudioLayoutSettingsActivity activity;
    public final int mode;

    public CancelClickListener(StudioLayoutSettingsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        StudioLayoutSettingsActivity activity = this.activity;
        switch (mode) {
            case 1:
                if (activity.overlay != null) {
                    activity.closeOverlay();
                } else {
                    activity.finish();
                }
                return Boolean.TRUE;
            case 2:
                List<String> keys = new ArrayList<>();
                for (SettingsRow row : activity.rows) {
                    keys.add(row.key());
                }
                return keys;
            default:
                SharedPreferences.Editor lists = activity.getApplicationContext().getSharedPreferences("ts_studio_lists", 0).edit();
                SharedPreferences.Editor settings = activity.getApplicationContext().getSharedPreferences("ts_studio_settings", 0).edit();
                for (FeatureItem item : (List<FeatureItem>) activity.getLayoutItems()) {
                    if (item instanceof NoteItem) {
                        lists.remove(((NoteItem) item).list.name);
                    } else if (!(item instanceof CustomItem)) {
                        settings.remove(item.getKey());
                    }
                }
                if (activity.layoutType == Layout2.NIGHT) {
                    settings.remove("night.shortcuts");
                }
                lists.apply();
                settings.apply();
                activity.refreshRows(null);
                return Unit.instance;
        }
    }
}
