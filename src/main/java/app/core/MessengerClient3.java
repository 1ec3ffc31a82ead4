/*
 * Holds four loosely typed fields whose meaning depends on the constructor that built the object.
 * getInstance makes a process-wide singleton that owns a scheduled executor and a MessengerClient2
 * request queue. The five-argument constructor fills the same fields with a key, a count and
 * display data for the FavoritesStrings methods. enqueue hands requests to the current
 * MessengerClient2, and release counts refCount down under a lock on context. The favorites
 * methods read context as a storage key, payload as a display name, queue as default ids and
 * refCount as a count.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class MessengerClient3 implements FavoritesStrings {
    /**
     * Holds a lock object, the application Context for the singleton, or a String key for the
     * favorites methods, depending on the constructor.
     */
    public Object context;

    public Object payload;

    public Object queue;

    /**
     * Serves as the reference count for release and as the count passed to the favorites strings
     * and to ListUtils.take; getModeFlags also branches on it.
     */
    public int refCount;

    public static HandlerThread workerThread;

    public static Handler workerHandler;

    public static MessengerClient3 instance;

    public MessengerClient3() {

    }

    /**
     * A null list becomes Collections.EMPTY_LIST, so payload is never null here, and a non-null
     * list is wrapped read-only.
     */
    public MessengerClient3(int i, String s, int i2, ArrayList arrayList, byte[] bArr) {
        this.context = s;
        this.refCount = i2;
        this.payload = arrayList == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(arrayList);
        this.queue = bArr;
    }

    /**
     * Case 3 keeps only a fresh lock object and a zero count. Every other value builds a nine-slot
     * SparseIntArray array, an empty list and a MetricsListener bound to this, and starts refCount
     * at 1.
     */
    public MessengerClient3(int i) {
        switch (i) {
            case 3:
                context = new Object();
                payload = null;
                queue = null;
                refCount = 0;
                return;
            default:
                context = new SparseIntArray[9];
                payload = new ArrayList<>();
                queue = new MetricsListener(this);
                refCount = 1;
                return;
        }
    }

    /**
     * This is a synchronized lazy singleton: the first call builds one scheduled thread named
     * through NamedThreadFactory, and later calls return the same object and ignore their
     * argument. The application context is stored so that the singleton does not keep the caller's
     * Activity alive.
     */
    public static synchronized MessengerClient3 getInstance(Context context) {
        if (instance == null) {
            ScheduledExecutorService scheduledExecutor = Executors.unconfigurableScheduledExecutorService(
                    Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient")));

            MessengerClient3 obj = new MessengerClient3();

            MessengerClient2 messengerClient2 = new MessengerClient2(obj);
            obj.queue = messengerClient2;
            obj.refCount = 1;
            obj.payload = scheduledExecutor;
            Context applicationContext = context.getApplicationContext();
            obj.context = applicationContext;
            instance = obj;
        }
        return instance;
    }

    /**
     * checkState rejects a call when refCount is already zero. Only the step from 1 to 0 quits the
     * handler thread and drops queue and payload; for example, refCount 2 becomes 1 and nothing is
     * torn down.
     */
    public void release() {
        synchronized (this.context) {
            MediaUtil.checkState(this.refCount > 0);
            int i = refCount - 1;
            refCount = i;
            if (i == 0) {
                HandlerThread handlerThread = (HandlerThread) queue;
                if (handlerThread != null) {
                    handlerThread.quit();
                    queue = null;
                    payload = null;
                }
            }
        }
    }

    @Override
    public int getVersion() {
        return refCount;
    }

    /**
     * The method is synchronized so that two callers can't both replace the queue at once. When
     * the current MessengerClient2 rejects the request, a new one built around this takes its
     * place and receives it, so later requests go to the new queue.
     */
    public synchronized CompletionSource enqueue(PendingRequest pendingRequest) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            "Queueing ".concat(pendingRequest.toString());
        }

        MessengerClient2 messengerClient2 = (MessengerClient2) this.queue;
        if (!messengerClient2.tryEnqueue(pendingRequest)) {
            MessengerClient2 messengerClient22 = new MessengerClient2(this);
            this.queue = messengerClient22;
            messengerClient22.tryEnqueue(pendingRequest);
        }

        return pendingRequest.completion.task;
    }

    @Override
    public String getTitle(ManageFavoritesActivity activity) {
        return activity.getString(R.string.studio_lists_remove_from, (String) this.payload);
    }

    @Override
    public void saveFavorites(Context context, ArrayList arrayList, HashSet hashSet) {
        AppUtils.saveStudioList(context, (String) this.context, arrayList, this.refCount);
    }

    @Override
    public String getHint(ManageFavoritesActivity activity) {
        return (String) this.payload;
    }

    @Override
    public String getItemLabel(ManageFavoritesActivity activity, int i) {
        return activity.getResources().getQuantityString(R.plurals.studio_lists_count, i, Integer.valueOf(i), Integer.valueOf(this.refCount));
    }

    /**
     * refCount 2 maps to 2048 and 3 maps to 512; any other count, including 0 and 1, gives 0.
     */
    public int getModeFlags() {
        int i = this.refCount;
        if (i == 2) {
            return 2048;
        }
        return i != 3 ? 0 : 512;
    }

    @Override
    public String getSubtitle(ManageFavoritesActivity activity) {
        return activity.getString(R.string.studio_lists_toggle_hint, (String) this.payload);
    }

    @Override
    public String getButtonLabel(ManageFavoritesActivity activity) {
        return activity.getString(R.string.studio_lists_empty_title);
    }

    @Override
    public String getEmptyMessage(ManageFavoritesActivity activity) {
        return activity.getString(R.string.studio_lists_empty_body);
    }

    @Override
    public String getFormattedName(ManageFavoritesActivity activity, String str) {
        return activity.getString(R.string.studio_lists_removed, str, (String) this.payload);
    }

    /**
     * Rebuilds the saved list in stored order: each stored id is matched to an app by key, ids
     * with no match are dropped, and the result goes through ListUtils.take with refCount.
     */
    @Override
    public Object createFavoritesSection(Context context, List list, ManageFavoritesLoader loader) {
        ArrayList iterable = null;
        Object obj2;
        // Initial capacity comes from the list size via mapCapacity but never goes below 16. With
        // duplicate keys, the later AppInfo replaces the earlier one.
        int bol = MathUtils.mapCapacity(CollectionUtils3.sizeOrDefault(list, 10));
        if (bol < 16) {
            bol = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(bol);
        for (Object obj : list) {
            linkedHashMap.put(((AppInfo3) obj).id, obj);
        }
        // The comma-separated ids live in the ts_studio_lists preferences under the key held in
        // context. Blank pieces are dropped, so a stored "a,,b" yields [a, b].
        String stored = StringFormatter.readString(context, "ts_studio_lists", 0, (String) this.context, null);

        if (stored != null) {
            Iterable parts = StringUtils.split(stored, new char[]{','}, 6);
            iterable = new ArrayList();
            Iterator it = parts.iterator();
            while (it.hasNext()) {
                Object part = it.next();
                if (!StringUtils.isBlank((String) part)) {
                    iterable.add(part);
                }
            }
        }
        // A missing or empty stored list falls back to the default ids.
        if (iterable != null && !iterable.isEmpty()) {
            obj2 = iterable;
        } else {
            obj2 = this.queue;
        }

        // Either source is cast to List here, so queue must hold a List of ids for the fallback to
        // work.
        Iterable<String> icons = ListUtils.asIterable((List) obj2);
        ArrayList collection = new ArrayList();
        for (String str : icons) {
            AppInfo3 appInfo = (AppInfo3) linkedHashMap.get(str);
            // For example, ids [a, b] with only a present in the map give one entry, carrying the
            // id and that app's label.
            AppEntry5 appEntry = appInfo != null ? new AppEntry5(str, appInfo.label, true) : null;
            if (appEntry != null) {
                collection.add(appEntry);
            }
        }

        Object result = ListUtils.take(collection, refCount);

        return result;
    }

    @Override
    public String getErrorMessage(ManageFavoritesActivity activity) {
        return activity.getString(R.string.studio_lists_pin_reason, (String) this.payload);
    }

    @Override
    public String getFooter(ManageFavoritesActivity activity) {
        return activity.getString(R.string.studio_lists_full, Integer.valueOf(this.refCount));
    }
}
