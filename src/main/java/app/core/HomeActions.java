/*
 * The home screen's quick actions: the assistant, the favourite apps, the look section, the
 * settings page and the account, each opened from the given context.
 */
package app.core;

import android.content.Context;

public final class HomeActions {
    private HomeActions() {
    }

    public static void openAssistant(Context context) {
        AssistantLauncher.launchAssistant(context, KeyEventSource.HOME_BUTTON);
    }

    public static void openFavorites(Context context) {
        LockObject.openFavoritesTab(context, 0);
    }

    public static void openAppearance(Context context) {
        AccountManager2.openSection(context, "look");
    }

    public static void openSettings(Context context) {
        LauncherHelper.openSettingsPage(context, HomeSettingsTarget.MAIN);
    }

    public static void openAccount(Context context) {
        AccountManager2.openSection(context, "home");
    }
}
