/*
 * Click action for a personalization mission that picks exactly one response by checking
 * conditions in a fixed order. Finished missions only show a message, and signed-out users are
 * sent to device sign-in. Remote-origin clicks claim the mission in a coroutine. Otherwise the
 * mission kind chooses between an install hint with a store launch, a QR dialog for linking the
 * remote, and a QR dialog for the phone.
 */
package app.core;

import android.content.Intent;

import java.util.List;

import tss.t.tslauncher.account.DeviceSignInActivity;
import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.tv.R;

public final class MissionActionHandler implements Task3 {
    public final Mission mission;
    public final PersonalizeActivity activity;
    public final boolean signedIn;
    public final boolean fromRemote;
    public final boolean useAlternate;

    public MissionActionHandler(Mission mission, PersonalizeActivity activity, boolean signedIn, boolean fromRemote, boolean useAlternate) {
        this.mission = mission;
        this.activity = activity;
        this.signedIn = signedIn;
        this.fromRemote = fromRemote;
        this.useAlternate = useAlternate;
    }

    @Override // app.core.Task3
    public final Object invoke() {
        int flag = PersonalizeActivity.defaultFlag;
        Mission mission = this.mission;
        // Complete once done reaches count, e.g. 3 of 3; a mission with count 0 always counts as
        // done, even when signed out.
        boolean is_complete = mission.done >= mission.count;
        String category = mission.kind;

        PersonalizeActivity activity = this.activity;
        if (is_complete) {
            activity.showMessage(activity.localize(R.string.missions_done));
        } else if (!this.signedIn) {
            activity.signInLauncher.launch(new Intent(activity, DeviceSignInActivity.class));
        } else if (this.fromRemote) {
            // The claim runs in ClaimMissionCoroutine on the activity's lifecycle scope rather
            // than inside the click.
            Coroutines.launch(Coroutines.lifecycleScope(activity), null, 0, new ClaimMissionCoroutine(activity, mission, null), 3);
        } else if (category.equals("install_app")) {
            // useAlternate picks titleVi, otherwise titleEn, for the hint text.
            String str = this.useAlternate ? mission.titleVi : mission.titleEn;
            activity.showMessage(activity.localize(R.string.missions_install_hint, str));
            String pkg = mission.packageName;
            // Without a package name only the hint is shown; otherwise the store intents go to
            // launchFirstAvailable with a store-open failure message.
            if (pkg != null) {
                List intents = ChannelHelper.playStoreIntents(pkg);
                LauncherHelper.launchFirstAvailable(activity, intents, activity.getString(R.string.device_store_open_failed));
            }
        } else if (category.equals("link_remote")) {
            String title = activity.localize(R.string.missions_remote_qr_title);
            String text = "https://play.google.com/store/apps/details?id=tss.t.tsremote";
            String note = activity.localize(R.string.missions_remote_qr_note);
            PersonalizeActivity.showQrDialog(activity, title, text, note, 8);
        } else {
            // Any kind other than install_app and link_remote falls through to the phone QR
            // dialog, which shares the store link but uses its own title and note.
            String title = activity.localize(R.string.missions_phone_qr_title);
            String text = "https://play.google.com/store/apps/details?id=tss.t.tsremote";
            String note = activity.localize(R.string.missions_phone_qr_note);
            PersonalizeActivity.showQrDialog(activity, title, text, note, 8);
        }

        return Unit.instance;
    }
}
