/*
 * A click on one of two kinds of rows. On a night shortcut tile of the home screen: a bound app
 * (READY) is launched, and an unbound or missing one opens the night shortcuts screen so that an
 * app can be chosen. On an app row of the parental filter: the app is added to the level's set
 * ("blocked", "restricted", or the kids set for any other level) or removed when it is already
 * there, then the parental status and the screen are refreshed.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;

import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.ui.studio.NightShortcutsActivity;

public final class DispatchTask4 implements Task3 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public DispatchTask4(BindState state, AppItem app, RailContext holder, Context context, NightShortcut shortcut) {
        this.kind = 0;
        this.first = state;
        this.second = app;
        this.third = holder;
        this.fourth = context;
        this.fifth = shortcut;
    }

    public DispatchTask4(ParentalStore profile, ParentalControls controls, PersonalizeActivity activity, String level, AppInfo3 app) {
        this.kind = 1;
        this.first = profile;
        this.second = controls;
        this.third = activity;
        this.fourth = level;
        this.fifth = app;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            BindState state = (BindState) this.first;
            AppItem app = (AppItem) this.second;
            Context context = (Context) this.fourth;
            if (state == BindState.READY && app != null) {
                AppHelper.launch(context, app.info);
            } else {
                context.startActivity(new Intent(context, NightShortcutsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return Unit.instance;
        }
        ParentalStore profile = (ParentalStore) this.first;
        ParentalControls controls = (ParentalControls) this.second;
        PersonalizeActivity activity = (PersonalizeActivity) this.third;
        String level = (String) this.fourth;
        String packageName = ((AppInfo3) this.fifth).packageName;
        profile.updateConfig(new Mapper() {
            @Override
            public Object invoke(Object value) {
                ParentalConfig config = (ParentalConfig) value;
                Set current = "blocked".equals(level) ? config.blockedApps : "restricted".equals(level) ? config.restrictedApps : config.kidsApps;
                LinkedHashSet updated = new LinkedHashSet(current);
                if (!updated.remove(packageName)) {
                    updated.add(packageName);
                }
                // Every other field is kept from the current config: the mask keeps all but the
                // one set that changed (64 blocked, 128 restricted, 256 kids).
                int changed = "blocked".equals(level) ? 64 : "restricted".equals(level) ? 128 : 256;
                return ParentalConfig.copy$default(config, false, null, null, null, 0, 0,
                        changed == 64 ? updated : null, changed == 128 ? updated : null, changed == 256 ? updated : null,
                        false, false, 0, 4095 & ~changed);
            }
        });
        controls.refreshStatus(true);
        activity.refreshUi();
        return Unit.instance;
    }
}
