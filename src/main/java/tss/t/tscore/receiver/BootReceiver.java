/*
 * Broadcast receiver that reacts to three system actions. Boot completed and screen on each launch
 * a background coroutine with the received context. Screen off clears references through the
 * AppContext2 instance. Any other action, and a null context or intent, is ignored.
 */
package tss.t.tscore.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import app.core.AppContext2;
import app.core.AppInitCoroutine;
import app.core.AppInitializer;
import app.core.Coroutines;
import app.core.ProviderHolder;

import tss.t.tscore.TSApplication;

@Keep
public final class BootReceiver extends BroadcastReceiver {
    public static final int $stable = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action != null) {
            // String switch over SCREEN_OFF, SCREEN_ON and BOOT_COMPLETED
            int hashCode = action.hashCode();
            // The hash only picks a branch. Each branch still compares the whole string with
            // equals, so a different action with the same hash falls through to return.
            if (hashCode != -2128145023) {
                if (hashCode != -1454123155) {
                    if (hashCode == 798292259 && action.equals("android.intent.action.BOOT_COMPLETED")) {
                        Coroutines.launch(ProviderHolder.get(), null, 0, new AppInitializer(context, null), 3);
                        return;
                    }
                    return;
                }
                if (action.equals("android.intent.action.SCREEN_ON")) {
                    Coroutines.launch(ProviderHolder.get(), null, 0, new AppInitCoroutine(context, null), 3);
                    return;
                }
                return;
            }
            if (!action.equals("android.intent.action.SCREEN_OFF")) {
                return;
            }
            // Nothing is launched for screen off. clearRefs runs directly inside onReceive.
            TSApplication.Companion.getClass();
            AppContext2.getInstance().clearRefs();
        }
    }
}
