/*
 * Performs one launcher shortcut action, chosen by an integer id, each time get() is called, and
 * returns Unit.instance whatever the outcome. The id selects one of several actions: starting the
 * channels or app manager screen, opening an account section or settings page, switching the home
 * mode and relaunching MainActivity, launching the assistant, showing or dismissing the parental
 * lock overlay, or turning the screen off. Unknown ids fall back to the home section. Context and
 * id are fixed at construction, so an instance always performs the same action.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.channels.ChannelsManagerActivity;
import tss.t.tslauncher.ui.main.MainActivity;
import tss.t.tslauncher.ui.manager.AppManagerActivity;

public final class ShortcutAction2 implements Task3 {
    public final int actionId;
    public final Context context;

    @Override
    public final Object invoke() {
        Unit unit = Unit.instance;
        Context context = this.context;
        // Ids 0, 1 and 2 all start ChannelsManagerActivity, ids 6 and 12 open the same settings
        // page, and the default case matches case 9.
        switch (this.actionId) {
            case 0:
                try {
                    Intent intent = new Intent(context, ChannelsManagerActivity.class);
                    // The extra flag is added only when context is not an Activity; the same check
                    // guards cases 1, 2 and 11.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(268435456);
                    }
                    context.startActivity(intent);
                    break;
                } catch (Throwable unused) {
                    // Any failure to start, including a missing activity, is swallowed, so get()
                    // still returns normally.
                    break;
                }
            case 1:
                try {
                    Intent intent2 = new Intent(context, ChannelsManagerActivity.class);
                    if (!(context instanceof Activity)) {
                        intent2.addFlags(268435456);
                    }
                    context.startActivity(intent2);
                    break;
                } catch (Throwable unused2) {
                    break;
                }
            case 2:
                try {
                    Intent intent3 = new Intent(context, ChannelsManagerActivity.class);
                    if (!(context instanceof Activity)) {
                        intent3.addFlags(268435456);
                    }
                    context.startActivity(intent3);
                    break;
                } catch (Throwable unused3) {
                    break;
                }
            case 3:
                // Only cases 3 and 4 check context for null before using it.
                AppHelpers2.requireNonNull(context);
                AccountManager2.openSection(context, "look:dock");
                break;
            case 4:
                AppHelpers2.requireNonNull(context);
                // The preferred screen is stored before the relaunch, so it is already set when
                // MainActivity receives the reload intent.
                ModeStore.lock.forContext(context).setPreferred(DesktopScreenId.FULL);
                context.startActivity(new Intent(context, (Class<?>) MainActivity.class).putExtra("extra_reload_home", true).addFlags(335544320));
                break;
            case 5:
                AccountManager2.openSection(context, "parental");
                break;
            case 6:
                LauncherHelper.openSettingsPage(context, HomeSettingsTarget.MAIN);
                break;
            case 7:
                LauncherHelper.openSettingsPage(context, HomeSettingsTarget.HOME);
                break;
            case 8:
                AssistantLauncher.launchAssistant(context, KeyEventSource.HOME_BUTTON);
                break;
            case 9:
                AccountManager2.openSection(context, "home");
                break;
            case 10:
                AccountManager2.openSection(context, "look");
                break;
            case 11:
                try {
                    Intent intent4 = new Intent(context, AppManagerActivity.class);
                    if (!(context instanceof Activity)) {
                        intent4.addFlags(268435456);
                    }
                    context.startActivity(intent4);
                    break;
                } catch (Throwable unused4) {
                    break;
                }
            case 12:
                LauncherHelper.openSettingsPage(context, HomeSettingsTarget.MAIN);
                break;
            case 13:
                try {
                    // As in the manager cases, a failed shortcut edit or add launch is ignored
                    // rather than thrown out of get().
                    context.startActivity(AccountManager2.buildShortcutIntent(context, ShortcutMode.EDIT, null));
                    break;
                } catch (Throwable unused5) {
                    break;
                }
            case 14:
                try {
                    context.startActivity(AccountManager2.buildShortcutIntent(context, ShortcutMode.ADD, null));
                    break;
                } catch (Throwable unused6) {
                    break;
                }
            case 15:
                String string = context.getString(R.string.parental_unlock_tv_reason);
                // The pin setup state, which carries the unlock reason text, is set on
                // ParentalLockOverlay before showOverlay is called.
                ParentalLockOverlay.pinSetupState = new UpdateManager(string, new SwitchSupplier(25)::invoke, false, null);
                ParentalLockOverlay.showOverlay(context);
                break;
            case 16:
                // The overlay is dismissed first, and only then does navigation go home.
                ParentalLockOverlay.dismiss();
                KeyActionHelper.goHome(context);
                break;
            case 17:
                ScreenOffHelper.turnOffScreen(context);
                break;
            default:
                AccountManager2.openSection(context, "home");
                break;
        }
        return unit;
    }

    public ShortcutAction2(Context context, int i) {
        this.actionId = i;
        this.context = context;
    }
}
