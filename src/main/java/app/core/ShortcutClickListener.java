/*
 * Runs one of ten shortcut actions on click, chosen by the index fixed at construction. The
 * StatusBarFragment host supplies the context, the activity holder and startActivity. Every action
 * that needs a context or activity does nothing when it is null, and cases 2, 3, 5 and 6 catch any
 * Throwable from the launch so the handler returns normally.
 */
package app.core;

import androidx.fragment.app.Fragment;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;
import tss.t.tslauncher.ui.guide.SetDefaultHomeActivity;
import tss.t.tslauncher.ui.main.MainActivity;
import tss.t.tslauncher.ui.wallpapers.WallpaperStoreActivity;
import common.StatusBarFragment;

public final class ShortcutClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick and stays fixed for the listener's life.
     */
    public final int index;
    public final StatusBarFragment host;

    public ShortcutClickListener(StatusBarFragment padState, int i) {
        index = i;
        host = padState;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 9 pick a specific action; any other value, negatives included, reaches
        // default.
        int index = this.index;
        Object result = Unit.instance;
        StatusBarFragment pointerState = host;
        switch (index) {
            case 0: {
                Context context = pointerState.getContext();
                if (context != null) {
                    int personalizeActivityFlag = PersonalizeActivity.defaultFlag;
                    // Same launcher as default, differing only in the "account" tag.
                    AccountManager2.openSection(context, "account");
                }
                return;
            }
            case 1: {
                Context context = pointerState.getContext();
                if (context != null) {
                    int x = SetDefaultHomeActivity.NO_VALUE;
                    AppUtils6.launchSetDefaultHome(context, "status_bar");
                }
                return;
            }
            case 2:
                try {
                    // This case goes through the host's own startActivity, so it has no
                    // null-context guard; a launch failure is captured as a FailureResult3.
                    Intent intent = new Intent("android.settings.DEVICE_INFO_SETTINGS");
                    intent.setFlags(268435456);
                    pointerState.startActivity(intent);
                } catch (Throwable th) {
                    result = new FailureResult3(th);
                }
                ResultBox.exceptionOrNull(result);
                return;
            case 3: {
                Activity hostActivity = pointerState.getActivity();
                if (hostActivity != null) {
                    // The cast assumes the host activity is a MainActivity; any other activity
                    // type throws ClassCastException outside the try below.
                    Fragment widgetEditBaseFragment = ((MainActivity) hostActivity).getBrowseFragment();
                    if (widgetEditBaseFragment != null) {
                        try {
                            int wallpaperStoreActivityZero = WallpaperStoreActivity.ZERO;
                            // Any Throwable from opening the wallpaper store is swallowed.
                            AppUtils7.openWallpaperStore(widgetEditBaseFragment.requireContext());
                        } catch (Throwable th) {
                        }
                    }
                }
                return;
            }
            case 4: {
                Context context = pointerState.getContext();
                if (context != null) {
                    // Cases 4 and 7 share this entry point and differ only in the
                    // HomeSettingsTarget passed.
                    LauncherHelper.openSettingsPage(context, HomeSettingsTarget.MAIN);
                }
                return;
            }
            case 5:
                try {
                    Context context = pointerState.getContext();
                    if (context != null) {
                        context.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                    } else {
                        // A null context leaves no failure marker, so the fallback below is
                        // skipped and nothing opens.
                        result = null;
                    }
                } catch (Throwable th) {
                    result = new FailureResult3(th);
                }
                // Fall back to the general settings screen when the Bluetooth one can't be opened
                if (result instanceof FailureResult3) {
                    try {
                        Context context = pointerState.getContext();
                        if (context != null) {
                            // Errors from the fallback are swallowed too, so at most two launch
                            // attempts are made.
                            IntentLauncher.openSettings(context);
                        }
                    } catch (Throwable th) {
                    }
                }
                return;
            case 6:
                try {
                    Context context = pointerState.getContext();
                    if (context != null) {
                        // Any Throwable from opening date settings is discarded.
                        IntentLauncher.openDateSettings(context);
                    }
                } catch (Throwable th) {
                }
                return;
            case 7: {
                Context context = pointerState.getContext();
                if (context != null) {
                    LauncherHelper.openSettingsPage(context, HomeSettingsTarget.WIFI);
                }
                return;
            }
            case 8: {
                Activity hostActivity = pointerState.getActivity();
                if (hostActivity != null) {
                    RegexPattern manageFavoritesActivityDiacriticPattern = ManageFavoritesActivity.diacriticPattern;
                    // Passes 0 as the tab argument; like case 3, the cast requires the activity to
                    // be a MainActivity.
                    LockObject.openFavoritesTab((MainActivity) hostActivity, 0);
                }
                return;
            }
            case 9: {
                Context context = pointerState.getContext();
                if (context != null) {
                    List list = AssistantLauncher.assistantPackages;
                    AssistantLauncher.launchAssistant(context, KeyEventSource.HOME_BUTTON);
                }
                return;
            }
            default: {
                Context context = pointerState.getContext();
                if (context != null) {
                    int personalizeActivityFlag = PersonalizeActivity.defaultFlag;
                    AccountManager2.openSection(context, "home");
                }
                return;
            }
        }
    }
}
