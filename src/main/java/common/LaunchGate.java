/*
 * Holds the home screen back until the user has unlocked the device: before that, credential
 * storage and the launcher's preferences can't be read. requestAccess runs the continuation once
 * the unlock has happened, through DirectBootTasks.
 */
package common;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.UserManager;

import app.core.DirectBootTasks;
import app.core.Task3;
import kotlin.jvm.functions.Function0;

public final class LaunchGate {
    private LaunchGate() {
    }

    public static boolean isAllowed(Context context) {
        UserManager users = context.getSystemService(UserManager.class);
        return users == null || users.isUserUnlocked();
    }

    public static void requestAccess(ContextWrapper context, Function0<?> then) {
        Task3 task = then::invoke;
        DirectBootTasks.runWhenUnlocked(context, task);
    }
}
