/*
 * Acts as a table of suppliers: the constructor fixes kind, and each get call runs the matching
 * case. A case returns a new object, a shared instance, or Unit.instance after a side
 * effect. Several cases build something fresh on every call, such as maps, coroutine scopes,
 * handlers on newly started threads and repositories, so a caller that wants one instance must
 * keep the result. Case 23 posts case 24 to the main thread, and any kind not listed returns
 * EmptyListHolder.INSTANCE.
 */
package app.core;

import android.app.ActivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.json.JSONObject;

import tss.t.tscore.dtos.AppInfoDTO;
import tss.t.tslauncher.notifications.TsNotificationListener;
import tss.t.tslauncher.receivers.ScreenOnOffReceivers;

public final class SwitchSupplier implements Task {
    public final int kind;

    public SwitchSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The result is a JavaScript snippet. JSONObject.quote turns the CSS into a valid
                // quoted string literal, and the ts-adblock id check means repeated runs on the
                // same page add the style element only once.
                return kotlin.text.StringsKt.trimIndent("\n        (function(){if(document.getElementById('ts-adblock'))return;\n        var s=document.createElement('style');s.id='ts-adblock';\n        s.textContent=" + JSONObject.quote(AdBlocker.AD_BLOCK_CSS_SELECTORS) + ";\n        (document.head||document.documentElement).appendChild(s);})();\n    ");
            case 1:
                return new HashMap();
            case 2:
                return Unit.instance;
            case 3:
                return ScopeFactory.createScopeWithJob(kotlinx.coroutines.Dispatchers.getMain());
            case 4:
                return new WeakReference<>(null);
            case 5: {
                Object method;
                // The method is looked up by reflection. Any Throwable is wrapped in FailureResult3,
                // logged as a warning and turned into a null return, so callers must handle null.
                try {
                    method = ActivityManager.class.getMethod("forceStopPackage", String.class);
                } catch (Throwable e) {
                    method = new FailureResult3(e);
                }
                Throwable error = ResultBox.exceptionOrNull(method);
                if (error != null) {
                    LogHelper.logPrefixed("forceStopPackage unavailable: ", error.getMessage(), "AppStopper");
                }
                return method instanceof FailureResult3 ? null : (Method) method;
            }
            case 6:
                return ConfigOwner.create();
            case 7:
                return Unit.instance;
            case 8:
                // Every call creates and starts a new thread named ts-autostop with priority 10,
                // then returns a handler on its looper. start must come before getLooper, which
                // needs a running thread.
                HandlerThread handlerThread = new HandlerThread("ts-autostop", 10);
                handlerThread.start();
                return new android.os.Handler(handlerThread.getLooper());
            case 9:
                return Boolean.TRUE;
            case 10:
                // No caller builds kind 10; its holder starts empty.
                return new ValueHolder(null);
            case 11:
                return kotlinx.coroutines.Dispatchers.getMain();
            case 12:
                return kotlinx.coroutines.Dispatchers.getIO();
            case 13:
                return kotlinx.coroutines.Dispatchers.getDefault();
            case 14:
                return Unit.instance;
            case 15:
                return new android.os.Handler(android.os.Looper.getMainLooper());
            case 16:
                return new Long[]{100L, 101L, 102L};
            case 17:
                return new ThemeStoreRepository(new RowDataUIState(EmptyListHolder.INSTANCE));
            case 18:
                return new ThemeStoreRepository(new EmptyUiState());
            case 19:
                return new tss.t.tscore.dtos.AppInfoDTO("Rindo Store", "tss.t.tsstore", "StoreActivity", "tss.t.tsstore.StoreActivity", null, null, 0, 0, 192, null);
            case 20:
                return new ScreenOnOffReceivers();
            case 21:
                return new LinkedHashSet();
            case 22:
                // Same pattern as case 8 with the default priority, for a thread named
                // ts-network-state.
                HandlerThread handlerThread2 = new HandlerThread("ts-network-state");
                handlerThread2.start();
                return new android.os.Handler(handlerThread2.getLooper());
            case 23:
                TsNotificationListener listener = null;
                Reference listenerRef = TsNotificationListener.sInstance;
                if (listenerRef != null) {
                    listener = (TsNotificationListener) listenerRef.get();
                }
                // The keys of the pending entries marked selected are copied out first, so
                // clearing the pending list afterwards cannot change which notifications get
                // cancelled.
                Iterable notification = NotificationUtils.pending;
                ArrayList arrayList = new ArrayList();
                for (Object obj : notification) {
                    if (((NotificationInfo) obj).selected) {
                        arrayList.add(obj);
                    }
                }
                ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
                Iterator<NotificationInfo> it = arrayList.iterator();
                while (it.hasNext()) {
                    arrayList2.add(it.next().key);
                }
                // Clearing the pending list is posted through case 24 and happens even when
                // nothing is cancelled.
                NotificationUtils.runOnMainThread(new SwitchSupplier(24)::invoke);
                // With no live listener instance or no selected keys there is nothing to cancel.
                // Any error from cancelNotifications is swallowed, and the result is the same.
                if (listener == null || arrayList2.isEmpty()) {
                    return Unit.instance;
                }
                try {
                    listener.cancelNotifications((String[]) arrayList2.toArray(new String[0]));
                    return Unit.instance;
                } catch (Throwable unused) {
                    return Unit.instance;
                }
            case 24:
                NotificationUtils.pending = EmptyListHolder.INSTANCE;
                return Unit.instance;
            case 25:
                return Unit.instance;
            case 26:
                return Unit.instance;
            case 27:
                // Cancels the running sign-in job if there is one, clears the reference and
                // reports IdleState.
                kotlinx.coroutines.Job job = SignInStateHolder.job;
                if (job != null) {
                    job.cancel(null);
                }
                SignInStateHolder.job = null;
                SignInStateHolder.update(IdleState.INSTANCE);
                return Unit.instance;
            case 28:
                return ScopeFactory.createScopeWithJob(kotlinx.coroutines.Dispatchers.getMain());
            default:
                return EmptyListHolder.INSTANCE;
        }
    }
}
