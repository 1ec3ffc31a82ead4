/*
 * Clicks on the lite home screen's header: kind 0 opens the system settings, 1 device info, 2 the
 * date and time settings, 3 the launcher's assistant, 4 the Wi-Fi settings and 5 the Bluetooth
 * settings.
 */
package app.core;

import android.content.Context;
import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
    public final HomeFragment2 fragment;
    public final int kind;

    public HomeClickListener(HomeFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        switch (this.kind) {
            case 0:
                LauncherHelper.openSettingsPage(context, HomeSettingsTarget.MAIN);
                return;
            case 1:
                LauncherHelper.openSettingsPage(context, HomeSettingsTarget.DEVICE_INFO);
                return;
            case 2:
                LauncherHelper.openSettingsPage(context, HomeSettingsTarget.DATE);
                return;
            case 3:
                AssistantLauncher.launchTsAssistant(context, false);
                return;
            case 4:
                LauncherHelper.openSettingsPage(context, HomeSettingsTarget.WIFI);
                return;
            default:
                LauncherHelper.openSettingsPage(context, HomeSettingsTarget.BLUETOOTH);
        }
    }
}
