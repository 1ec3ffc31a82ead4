/*
 * The quick actions of the home screens, chosen by kind: 8 the assistant, 9 the home screen
 * settings, 10 the theme settings, 11 the app manager, 12 the system settings and 17 the network
 * settings. The context is the one given, or else taken from the clicked view or context that
 * invoke receives.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import tss.t.tslauncher.ui.manager.AppManagerActivity;

public final class QuickAction implements Mapper, Task3 {
    public final Context context;
    public final int kind;

    public QuickAction(int kind) {
        this(null, kind);
    }

    public QuickAction(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return invoke(null);
    }

    @Override
    public Object invoke(Object source) {
        Context ctx = this.context;
        if (ctx == null) {
            ctx = source instanceof View ? ((View) source).getContext() : (Context) source;
        }
        switch (this.kind) {
            case 8:
                AssistantLauncher.launchAssistant(ctx, KeyEventSource.HOME_BUTTON);
                break;
            case 9:
                AccountManager2.openSection(ctx, "home");
                break;
            case 10:
                AccountManager2.openSection(ctx, "look");
                break;
            case 11: {
                Intent intent = new Intent(ctx, AppManagerActivity.class);
                if (!(ctx instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ctx.startActivity(intent);
                break;
            }
            case 12:
                LauncherHelper.openSettingsPage(ctx, HomeSettingsTarget.MAIN);
                break;
            default:
                LauncherHelper.openSettingsPage(ctx, HomeSettingsTarget.WIFI);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
