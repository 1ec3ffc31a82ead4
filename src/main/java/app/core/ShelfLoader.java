/*
 * Loads what an app's shelf shows: the browsable preview programs that the app publishes on the
 * TV home screen, channel by channel in the launcher's channel order, at most MAX_PROGRAMS of
 * them. An app without channels, or without the permission to read them, gives an empty list.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ShelfLoader {
    public static final int MAX_PROGRAMS = 12;

    private ShelfLoader() {
    }

    public static List load(Context context, AppInfo3 app) {
        ArrayList programs = new ArrayList();
        for (Object channel : TvListingsUtil.getChannels(context, true, false)) {
            AccountRecord record = (AccountRecord) channel;
            if (!app.packageName.equals(record.packageName)) {
                continue;
            }
            int left = MAX_PROGRAMS - programs.size();
            if (left <= 0) {
                break;
            }
            programs.addAll(TvListingsUtil.getPreviewPrograms(left, record.id, context));
        }
        return programs;
    }
}
