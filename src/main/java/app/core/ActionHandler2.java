/*
 * Handles one callback result chosen by kind and always returns Unit.instance. Kind 0 reacts to an
 * update-status object: it completes a pending update, starts an update flow or prompts, depending
 * on mode and flags, and otherwise drops the stored inapp_type preference. Any other kind moves
 * the saved weather city by an offset and marks the personalize screen loaded.
 */
package app.core;

import androidx.activity.result.ActivityResultLauncher;

import android.content.SharedPreferences;

import java.util.ArrayList;

import tss.t.tslauncher.personalize.PersonalizeActivity;

public final class ActionHandler2 implements Mapper {

    public final int kind;
    public final Object payload;
    public final int mode;
    public final Object context;
    public final Object extra;

    public ActionHandler2(Object obj, int i, Object obj2, Object obj3, int i2) {
        this.kind = i2;
        this.payload = obj;
        this.mode = i;
        this.context = obj2;
        this.extra = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        int action = this.kind;
        Object obj2 = Unit.instance;
        Object obj3 = this.extra;
        Object obj4 = this.context;
        int i = this.mode;
        Object obj5 = this.payload;
        switch (action) {
            case 0:
                UpdateClient manager = (UpdateClient) obj5;
                BaseActivity appContext = (BaseActivity) obj4;
                ActivityResultLauncher launcher = (ActivityResultLauncher) obj3;
                ActionIntents u = (ActionIntents) obj;
                int status = u.status;
                int i1 = u.flags;
                // Status 11 takes priority over mode; mode 1 and mode 0 act only when flags is 3,
                // and every other combination clears inapp_type.
                if (status == 11) {
                    manager.completeUpdate();
                } else if (i == 1 && i1 == 3) {
                    // Errors while starting the flow are swallowed, so the callback still returns
                    // normally.
                    try {
                        manager.startUpdateFlowForResult(
                                u,
                                launcher,
                                AppUpdateOptions.newBuilder(1).build());
                    } catch (Throwable th) {
                    }
                } else if (i == 0 && i1 == 3) {
                    StudioLayouts.registerLocationListener(manager);
                } else {
                    SharedPreferences.Editor editorEdit =
                            appContext.getSharedPreferences("ts_app_update", 0).edit();
                    editorEdit.remove("inapp_type");
                    editorEdit.apply();
                }
                break;
            default:
                ArrayList arrayList = (ArrayList) obj5;
                SharedPreferences sharedPreferences = (SharedPreferences) obj4;
                PersonalizeActivity personalizeActivity = (PersonalizeActivity) obj3;
                int iIntValue = (Integer) obj;
                int i2 = PersonalizeActivity.defaultFlag;
                // Step through the city list by the given offset, wrapping around in both directions.
                Pair2 city =
                        (Pair2)
                                arrayList.get((arrayList.size() + (iIntValue + i)) % arrayList.size());
                AppHelpers2.checkNotNull(sharedPreferences);
                SharedPreferences.Editor editorEdit2 = sharedPreferences.edit();
                editorEdit2.putString("weather_city", (String) city.first);
                // apply() stores the city asynchronously, and loaded is set right after without
                // waiting for the write.
                editorEdit2.apply();
                personalizeActivity.loaded = true;
                break;
        }
        return obj2;
    }
}
