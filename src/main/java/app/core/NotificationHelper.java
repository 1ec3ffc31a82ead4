/*
 * Shared state of the app recommendations that the notification listener reads: the current list
 * of AppRecommendation, the listeners told when that list object is replaced, and the main-thread
 * handler. runOnMainThread runs a task whose result becomes the current list, inline on the main
 * looper or posted to it. parseNotification turns a recommendation notification into an entry.
 */
package app.core;

import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import tss.t.tslauncher.notifications.TsNotificationListener;

public abstract class NotificationHelper {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public static final CopyOnWriteArraySet LISTENERS = new CopyOnWriteArraySet();
    public static volatile List CURRENT_ITEMS = (List) EmptyListHolder.INSTANCE;

    public static void runOnMainThread(Task3 task) {
        // Mode 7 takes the task's result as the new current list.
        DispatchTask3 dispatch = new DispatchTask3(7, task);
        if (AppHelpers2.equalsNullSafe(Looper.myLooper(), Looper.getMainLooper())) {
            dispatch.run();
        } else {
            MAIN_HANDLER.post(dispatch);
        }
    }

    // Replaces the current list with the entries that the predicate does not match.
    public static void removeIf(Mapper predicate) {
        runOnMainThread(new Task3() {
            @Override
            public Object invoke() {
                ArrayList kept = new ArrayList();
                for (Object item : CURRENT_ITEMS) {
                    if (!Boolean.TRUE.equals(predicate.invoke(item))) {
                        kept.add(item);
                    }
                }
                return kept.size() == CURRENT_ITEMS.size() ? CURRENT_ITEMS : kept;
            }
        });
    }

    /**
     * Null for this app's own notifications and for one with neither title nor text. The image is
     * the background image URI the poster gives, and the aspect that of its large picture, 16:9
     * when it has none.
     */
    public static AppRecommendation parseNotification(TsNotificationListener listener, StatusBarNotification sbn) {
        if (listener.getPackageName().equals(sbn.getPackageName())) {
            return null;
        }
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        CharSequence title = extras != null ? extras.getCharSequence(Notification.EXTRA_TITLE) : null;
        CharSequence text = extras != null ? extras.getCharSequence(Notification.EXTRA_TEXT) : null;
        if (title == null && text == null) {
            return null;
        }
        String imageUri = extras != null ? extras.getString("android.backgroundImageUri") : null;
        float aspect = 16f / 9f;
        Bitmap picture = extras != null ? (Bitmap) extras.getParcelable(Notification.EXTRA_PICTURE) : null;
        if (picture != null && picture.getHeight() > 0) {
            aspect = picture.getWidth() / (float) picture.getHeight();
        }
        return new AppRecommendation(sbn.getKey(), sbn.getPackageName(),
                title != null ? title.toString() : null, text != null ? text.toString() : null,
                imageUri, aspect, notification.contentIntent, sbn.getPostTime(), notification.getSortKey(),
                (notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }
}
