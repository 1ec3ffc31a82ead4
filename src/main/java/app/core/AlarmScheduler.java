/*
 * Schedules and cancels exact alarms that start SystemAlarmService with a delay-met action for a
 * piece of work. Each work item is keyed by its stored system id, which serves as the
 * PendingIntent request code. Scheduling reuses the id stored in the WorkDatabase for that work,
 * or generates and saves a new one, so that later calls and cancelAlarm rebuild a matching
 * PendingIntent.
 */
package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

public abstract class AlarmScheduler {
    public static final int ALARM_REQUEST_CODE = 0;

    static {
        Logger4.truncateTag("Alarms");
    }

    /**
     * The PendingIntent request code is the system id, so each work item keeps its own alarm and a
     * later call for the same work replaces it.
     */
    public static void scheduleAlarm(Context context, WorkDatabase workDatabase, ListenerPayload listenerPayload, long triggerAtMillis) {
        int generatedId;
        SystemIdInfoDao dao = workDatabase.systemIdInfoDao();
        SystemIdInfo findSystemIdInfo = dao.getSystemIdInfo(listenerPayload.workSpecId, listenerPayload.generation);
        if (findSystemIdInfo != null) {
            generatedId = findSystemIdInfo.systemId;
            // The old alarm under this id is cancelled before it is set again, so a rescheduled
            // work item never keeps two alarms.
            cancelAlarm(context, listenerPayload, generatedId);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            String str = Constants.ALARM_ACTION;
            Intent intent = new Intent(context, SystemAlarmService.class);
            intent.setAction("ACTION_DELAY_MET");
            Constants.putPayloadExtra(intent, listenerPayload);
            PendingIntent service = PendingIntent.getService(context, generatedId, intent, 201326592);
            if (alarmManager != null) {
                alarmManager.setExact(0, triggerAtMillis, service);
                return;
            }
            return;
        }
        Callbacks2 callbacks2 = new Callbacks2(workDatabase);
        GeneratedIdTask generatedIdTask = new GeneratedIdTask(2, callbacks2);
        // The new id is generated inside a database transaction and saved with the work spec id
        // and generation, so the next call for this work takes the reuse branch above.
        generatedId = ((Number) workDatabase.runInTransaction(generatedIdTask)).intValue();
        String str2 = listenerPayload.workSpecId;
        int i = listenerPayload.generation;
        dao.insertSystemIdInfo(new SystemIdInfo(str2, i, generatedId));
        AlarmManager alarmManager2 = (AlarmManager) context.getSystemService("alarm");
        String str3 = Constants.ALARM_ACTION;
        Intent intent2 = new Intent(context, SystemAlarmService.class);
        intent2.setAction("ACTION_DELAY_MET");
        Constants.putPayloadExtra(intent2, listenerPayload);
        PendingIntent service2 = PendingIntent.getService(context, generatedId, intent2, 201326592);
        // Without an AlarmManager the id is still saved, but no alarm is set.
        if (alarmManager2 != null) {
            alarmManager2.setExact(0, triggerAtMillis, service2);
        }
    }

    /**
     * Rebuilds the same component, action and request code that scheduleAlarm used, so the lookup
     * can find that alarm's PendingIntent.
     */
    public static void cancelAlarm(Context context, ListenerPayload listenerPayload, int i) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        String str = Constants.ALARM_ACTION;
        Intent intent = new Intent(context, SystemAlarmService.class);
        intent.setAction("ACTION_DELAY_MET");
        Constants.putPayloadExtra(intent, listenerPayload);
        PendingIntent service = PendingIntent.getService(context, i, intent, 603979776);
        // The lookup can return null when no alarm exists for this id, and then nothing is
        // cancelled.
        if (service != null && alarmManager != null) {
            Logger4 logger = Logger4.getInstance();
            listenerPayload.toString();
            logger.getClass();
            alarmManager.cancel(service);
        }
    }
}
