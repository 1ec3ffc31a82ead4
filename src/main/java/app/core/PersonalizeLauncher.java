/*
 * Opens the personalize screen at a named section, from any context.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import tss.t.tslauncher.personalize.PersonalizeActivity;

public final class PersonalizeLauncher {
    private PersonalizeLauncher() {
    }

    public static void open(Context context, String section) {
        context.startActivity(new Intent(context, PersonalizeActivity.class)
                .putExtra("extra_section", section)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
