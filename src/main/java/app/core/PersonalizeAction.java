/*
 * Runs one of three personalization steps on a ParentalStore, chosen by actionId, then reports
 * back to the activity. Every branch ends by returning Unit.instance.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.Set;

import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.tv.R;
import java.util.Collections;

public final class PersonalizeAction implements Task3 {
    public final int actionId;
    public final PersonalizeActivity activity;
    public final ParentalStore settings;

    public PersonalizeAction(ParentalStore settings, PersonalizeActivity activity, int action) {
        this.actionId = action;
        this.settings = settings;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        int actionId = this.actionId;
        PersonalizeActivity activity;
        ParentalStore settings;
        SharedPreferences.Editor editor;
        switch (actionId) {
            case 0:
                int mode0 = PersonalizeActivity.MODE;
                settings = this.settings;
                activity = this.activity;
                settings.updateConfig(new PersonalizeCallback(activity, 6));
                // Reads the config after updateConfig and opens the screen for its last window
                // index; with an empty window list the key becomes window:-1.
                activity.openScreen("window:" + (settings.getConfig().windows.size() - 1));
                break;
            case 1:
                int mode1 = PersonalizeActivity.MODE;
                settings = this.settings;
                activity = this.activity;
                // Unlike case 0, no screen opens here; the activity is only refreshed.
                settings.updateConfig(new TaskDispatcher(4));
                activity.refreshState();
                break;
            default:
                int mode2 = PersonalizeActivity.MODE;
                SharedPreferences preferences = this.settings.prefs;
                // A missing key yields the empty default set, so nothing is cleared and no message
                // is shown.
                Set<String> phones = preferences.getStringSet("parent_phones", Collections.emptySet());
                AppHelpers2.requireNonNull(phones);
                if (phones.size() > 0) {
                    editor = preferences.edit();
                    editor.remove("parent_phones");
                    // commit writes synchronously, so the key is already gone before the message
                    // and the refresh below.
                    editor.commit();
                    activity = this.activity;
                    activity.showMessage(activity.resolveString(R.string.personalize_parental_parent_phones_cleared));
                    activity.refreshState();
                }
        }

        return Unit.instance;
    }
}
