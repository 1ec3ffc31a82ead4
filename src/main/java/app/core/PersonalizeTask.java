/*
 * Holds the click actions of the personalize screen. index chooses the action that call performs
 * on the given activity, and every branch returns Unit.instance. Most branches start another
 * screen in a new task or switch the screen's tab. The assistant branch tries the system role
 * request, then two settings screens, then shows a message. Other branches launch a sign-out
 * coroutine, open filtered app lists or post a PIN-change prompt.
 */
package app.core;

import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;

import tss.t.tslauncher.assistant.KeyMappingsActivity;
import tss.t.tslauncher.assistant.VoiceDiagnosticsActivity;
import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.guide.SetDefaultHomeActivity;

public final class PersonalizeTask
implements Task3 {
    public final int index;
    public final PersonalizeActivity activity;

    public PersonalizeTask(PersonalizeActivity personalizeActivity, int n) {
        this.index = n;
        this.activity = personalizeActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.instance;
        PersonalizeActivity personalizeActivity = this.activity;
        switch (this.index) {
            case 0:
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, used on every screen this class
                // starts directly.
                personalizeActivity.startActivity(new Intent(personalizeActivity, VoiceDiagnosticsActivity.class).addFlags(268435456));
                return unit;
            case 1:
                {
                    // prefer the system role request, then fall back to the settings screens
                    Intent roleIntent = null;
                    // The role request is tried only on API 29 or later, where RoleManager exists,
                    // and only when this app is not already the default assistant. Any throw while
                    // preparing it leaves roleIntent null.
                    if (!AppUtils.isDefaultAssistantApp(personalizeActivity) && Build.VERSION.SDK_INT >= 29) {
                        try {
                            RoleManager roleManager = personalizeActivity.getSystemService(RoleManager.class);
                            if (roleManager != null && RoleHelper.isAssistantRoleAvailable(roleManager)) {
                                Intent requestIntent = RoleHelper.createRequestAssistantRoleIntent(roleManager);
                                boolean resolvable;
                                try {
                                    // 65536 is PackageManager.MATCH_DEFAULT_ONLY. The intent is
                                    // kept only if some activity can handle it, and a throw counts
                                    // as not resolvable.
                                    resolvable = personalizeActivity.getPackageManager().resolveActivity(requestIntent, 65536) != null;
                                } catch (Throwable throwable) {
                                    resolvable = false;
                                }
                                if (resolvable) {
                                    roleIntent = requestIntent;
                                }
                            }
                        } catch (Throwable throwable) {
                            roleIntent = null;
                        }
                    }
                    if (roleIntent != null) {
                        try {
                            // Request code 7301 identifies this request in the activity's result.
                            // A throw falls through to the settings screens.
                            personalizeActivity.startActivityForResult(roleIntent, 7301);
                            return unit;
                        } catch (Throwable throwable) {
                            // fall through to the settings screens
                        }
                    }
                    // Candidates are checked in order, default apps settings first and then voice
                    // input settings, and only resolvable ones are kept.
                    Iterable candidates = ArrayUtils.asList(new Intent[]{new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS"),
                            new Intent("android.settings.VOICE_INPUT_SETTINGS")});
                    ArrayList<Intent> available = new ArrayList<>();
                    for (Object candidate : candidates) {
                        Intent settingsIntent = (Intent) candidate;
                        boolean resolvable;
                        try {
                            resolvable = personalizeActivity.getPackageManager().resolveActivity(settingsIntent, 65536) != null;
                        } catch (Throwable throwable) {
                            resolvable = false;
                        }
                        if (resolvable) {
                            available.add(settingsIntent);
                        }
                    }
                    // The first screen that starts ends the branch; a throw moves on to the next
                    // one.
                    for (Intent settingsIntent : available) {
                        try {
                            personalizeActivity.startActivity(settingsIntent);
                            return unit;
                        } catch (Throwable throwable) {
                            // try the next settings screen
                        }
                    }
                    // Reached only when neither the role request nor any settings screen could be
                    // started.
                    personalizeActivity.showMessage(personalizeActivity.localizedString(R.string.personalize_assistant_default_no_settings));
                    return unit;
                }
            case 2:
                personalizeActivity.startActivity(new Intent(personalizeActivity, KeyMappingsActivity.class).addFlags(268435456));
                return unit;
            case 3:
                personalizeActivity.startActivity(new Intent(personalizeActivity, SetDefaultHomeActivity.class).putExtra("source", "assistant")
                        .addFlags(268435456));
                return unit;
            case 4:
                {
                    // Switches to the account tab and redraws the tabs before posting PostTask on
                    // the content view. The content view must already be set, or
                    // throwUninitialized is called.
                    personalizeActivity.section = "account";
                    personalizeActivity.renderTabs();
                    View contentView = personalizeActivity.contentView;
                    if (contentView == null) {
                        AppHelpers2.throwUninitialized("content");
                        throw null;
                    }
                    contentView.post(new PostTask(personalizeActivity, 1));
                    return unit;
                }
            case 5:
                // Runs SignOutCoroutine in the activity's coroutine scope.
                Coroutines.launch(Coroutines.scopeOf(personalizeActivity), null, 0, new SignOutCoroutine(personalizeActivity, null), 3);
                return unit;
            case 6:
                // Indexes 6 to 8 each open the app list with their own filter key.
                personalizeActivity.openAppList("apps:blocked");
                return unit;
            case 7:
                personalizeActivity.openAppList("apps:restricted");
                return unit;
            case 8:
                personalizeActivity.openAppList("apps:kids");
                return unit;
            case 9:
                personalizeActivity.startActivity(new Intent(personalizeActivity, SetDefaultHomeActivity.class).putExtra("source", "parental")
                        .addFlags(268435456));
                return unit;
            default:
                {
                    // Any index above 9 posts a PIN-change prompt titled with the change-PIN
                    // string. ActivityCallback and ActionWrapper both carry the activity.
                    String title = personalizeActivity.localizedString(R.string.personalize_parental_change_pin);
                    ActivityCallback callback = new ActivityCallback(5, personalizeActivity, false);
                    ActionWrapper action = new ActionWrapper(2, personalizeActivity, callback);
                    ParentalLockOverlay.mainHandler.post(new BackgroundTask(title, action, personalizeActivity, 12));
                    return unit;
                }
        }
    }
}
