/*
 * Receives the sleep timer's alarm (tss.t.tslauncher.SLEEP_TIMER_OFF or _WARN, sent through
 * SleepTimer.createPendingIntent) and lets SleepTimer.checkTimer re-read the stored deadline: it
 * warns, re-arms the alarm or turns the screen off.
 */
package tss.t.tslauncher.assistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.SleepTimer;

public final class SleepTimerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SleepTimer.checkTimer(context);
    }
}
