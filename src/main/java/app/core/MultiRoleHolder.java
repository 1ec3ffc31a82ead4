/*
 * Holds one target object and implements many unrelated callback and helper interfaces on top of
 * it. Each method casts target to the type it needs, so a holder works only for the methods that
 * match the constructor that built it; any other call fails with ClassCastException. The int-kind
 * constructor creates a fresh container or composite, and the other constructors store or build a
 * specific object. getInstance keeps one process-wide holder of kind 1, whose ConcurrentHashMap is
 * the connection table that bindService and unbindService share. Other method groups load
 * work-spec tags and progress through SQL, write protobuf messages, forward menu, list and page
 * events, chain crash-report tasks, and compute a lunar angle.
 */
package app.core;

import androidx.room.util.CursorUtil;
import com.bumptech.glide.load.data.DataFetcher;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.work.Data;
import androidx.media3.exoplayer.RendererCapabilities;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import androidx.work.impl.WorkDatabase_Impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.NoWhenBranchMatchedException;
import org.json.JSONObject;
import java.nio.charset.StandardCharsets;
import androidx.media3.common.MimeTypes;

/**
 * Classe combinant plusieurs rôles.
 * Stocke une référence unique à l'objet principal sur lequel les méthodes de ces rôles sont exécutées.
 */
public class MultiRoleHolder implements MenuCallback, ViewModelFactory, ListUpdateCallback, PageChangeListener, AssetLoader, Constants2, InstanceProvider, MenuItemHoverListener, IntentBuilder, Function3, SharedRole, ModelLoaderFactory {

    /**
     * Created lazily by getInstance using double-checked locking on lock; volatile makes sure
     * other threads see a fully built holder.
     */
    public static volatile MultiRoleHolder instance;
    public static final Object lock = new Object();
    /**
     * Used as the fallback message-info factory in kind 2 whenever the reflective lookup fails.
     */
    public static final FactoryVariant sharedPool = new FactoryVariant(1);
    public static final KeyedSource extraSource = new KeyedSource(24);
    /**
     * The single object that every role method casts; its runtime type is fixed by whichever
     * constructor ran.
     */
    public final Object target;

    public MultiRoleHolder(Object target) {
        this.target = target;
    }

    /**
     * Unlisted kinds, including the 1 that getInstance passes, get a ConcurrentHashMap, which the
     * service-binding methods need.
     */
    public MultiRoleHolder(int kind) {
        switch (kind) {
            case 2:
                {
                    MessageInfoFactory descriptorFactory;
                    // Any failure in the reflective lookup (class missing, no method, invocation
                    // error) drops to sharedPool, so the composite always gets two factories.
                    try {
                        descriptorFactory = (MessageInfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                                .getDeclaredMethod("getInstance", null).invoke(null, null);
                    } catch (Exception e) {
                        descriptorFactory = sharedPool;
                    }
                    // FactoryVariant.DEFAULT comes first, so it is consulted before the
                    // descriptor-based factory.
                    MessageInfoFactory[] factories = {FactoryVariant.DEFAULT, descriptorFactory};
                    CompositeFactory composite = new CompositeFactory();
                    composite.factories = factories;
                    Charset charset = StandardCharsets.UTF_8;
                    target = composite;
                    return;
                }
            case 3:
                {
                    SchemaDefaults defaults = SchemaDefaults.INSTANCE;
                    SchemaSource[] sources = {new KeyedSource(3), extraSource};
                    // The composite combines this kind's own keyed source with the static
                    // extraSource.
                    CompositeSource composite = new CompositeSource(10, sources);
                    Charset charset = StandardCharsets.UTF_8;
                    target = composite;
                    return;
                }
            case 9:
                // Kind 9 supplies the version counter that runIfCurrent compares against.
                target = new AtomicLong(0L);
                return;
            case 12:
                target = new AtomicInteger(0);
                return;
            case 14:
                target = new CopyOnWriteArrayList<>();
                return;
            case 15:
                target = new SizedPool(8);
                return;
            case 17:
                {
                    // Kind 17 supplies the empty deque that release refills with cleared items.
                    target = new ArrayDeque<>(0);
                    return;
                }
            case 21:
                target = new Rect();
                return;
            case 28:
                // Kind 28 starts in StateConstants.INITIAL, which updateState always replaces on
                // its first successful swap.
                target = new AtomicStateRef(StateConstants.INITIAL);
                return;
            default:
                target = new ConcurrentHashMap<>();
                return;
        }
    }

    public MultiRoleHolder(FragmentContainerView view, FragmentContainerView container) {
        this.target = container;
    }

    /**
     * Also stores this holder in output.wrapper, which writeGroup and writeMessage pass to
     * schema.writeTo so that nested fields are written back through this holder. A null output
     * fails at once rather than on a later write.
     */
    public MultiRoleHolder(CodedOutputStream output) {
        Charset charset = StandardCharsets.UTF_8;
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.target = output;
        output.wrapper = this;
    }

    public MultiRoleHolder(FileStore store) {
        // Target is the cached settings file inside store.filesDir; readCachedSettings only reads
        // from this path.
        target = new File((File) store.filesDir, "com.crashlytics.settings.json");
    }

    public MultiRoleHolder(boolean value) {
        target = new AtomicBoolean(value);
    }

    public MultiRoleHolder(Singleton config) {
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(config.contentType).setFlags(config.flags).setUsage(config.usage);
        int sdkInt = Build.VERSION.SDK_INT;
        // The API 29 and API 32 adjustments are cumulative: on API 32 and above both configure
        // calls run, in that order, before build.
        if (sdkInt >= 29) {
            builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
        }
        if (sdkInt >= 32) {
            builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
        }
        target = builder.build();
    }

    public MultiRoleHolder(ClipData data, int source) {
        target = new ContentInfo.Builder(data, source);
    }

    /**
     * Every call after the first returns the same kind-1 holder.
     */
    public static MultiRoleHolder getInstance() {
        if (MultiRoleHolder.instance == null) {
            synchronized (MultiRoleHolder.lock) {
                if (MultiRoleHolder.instance == null) {
                    MultiRoleHolder.instance = new MultiRoleHolder(1);
                }
            }
        }
        // Reads the volatile field only once, so the value checked is the value returned.
        MultiRoleHolder holder = MultiRoleHolder.instance;
        Checks.checkNotNull(holder);
        return holder;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // When a submenu closes, its whole menu tree is closed first, and only then is the
        // presenter's callback told.
        if (menu instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menu).parentMenu.getRootMenu().close(false);
        }
        MenuCallback callback = ((BaseMenuPresenter) target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * Returns true only when the platform accepts the binding. It returns false without binding
     * when the target package is flagged as stopped. A package that can't be found counts as not
     * stopped, so the bind is still attempted.
     */
    public boolean bindService(Context context, String callerName, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        ConcurrentHashMap connections = (ConcurrentHashMap) this.target;
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            boolean stopped;
            try {
                // 0x200000 : le paquet cible est à l'état arrêté
                stopped = (PackageManagerWrappers.of(context).getApplicationInfo(0, packageName).flags & 0x200000) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                stopped = false;
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        boolean bound;
        // Tracked connections are stored under themselves, so the map doubles as a set of live
        // bindings that unbindService checks.
        if (!(connection instanceof UntrackedConnection)) {
            ServiceConnection previous = (ServiceConnection) connections.putIfAbsent(connection, connection);
            // A duplicate registration is only logged; the bind is still attempted and the first
            // entry stays in the map.
            if (previous != null && connection != previous) {
                Log.w("ConnectionTracker",
                        String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, callerName,
                        intent.getAction()));
            }
            try {
                // The executor overload is used only on API 29 and above and only with a non-null
                // executor; otherwise the plain three-argument bind runs.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bound = context.bindService(intent, flags, executor, connection);
                } else {
                    bound = context.bindService(intent, connection, flags);
                }
            } catch (Throwable e) {
                // Removing with both key and value deletes the entry only while it still maps to
                // this connection, so a failed bind never leaves a stale entry, and the error is
                // rethrown unchanged.
                connections.remove(connection, connection);
                throw e;
            }
            if (!bound) {
                connections.remove(connection, connection);
                return false;
            }
        } else {
            // Untracked connections bypass the map entirely, so unbindService will unbind them
            // directly.
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                bound = context.bindService(intent, flags, executor, connection);
            } else {
                bound = context.bindService(intent, connection, flags);
            }
        }
        return bound;
    }

    @Override
    public void onInserted(int position, int count) {
        ((RecyclerBaseAdapter) target).notifyItemRangeInserted(position, count);
    }

    /**
     * Keys of map are work-spec ids, and each value is an ArrayList that receives that id's tags.
     * An empty map returns at once. For example, three keys build "IN (?,?,?)" and bind the ids to
     * parameters 1 to 3.
     */
    public void loadTags(HashMap map) {
        Set keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Au-delà de 999 paramètres, la requête est découpée en lots
        if (map.size() > 999) {
            // A map this large is handed to the batching helper with callback kind 0, and no query
            // runs here.
            QueryBatching.splitIntoBatches(map, new BatchCallback(this, 0));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `tag`,`work_spec_id` FROM `WorkTag` WHERE `work_spec_id` IN (");
        int size = keys.size();
        for (int i = 0; i < size; i++) {
            builder.append("?");
            if (i < size - 1) {
                builder.append(",");
            }
        }
        SqlQuery query = SqlQuery.acquire(size, builder.append(")").toString());
        // SQL parameter indices start at 1, in the key set's iteration order.
        int index = 1;
        for (String key : (Set<String>) keys) {
            query.bindString(index, key);
            index++;
        }
        Cursor cursor = ((WorkDatabase_Impl) target).query(query);
        try {
            int idColumn = CursorUtil.getColumnIndex(cursor, "work_spec_id");
            // If the id column is absent, no rows are read, and the finally block still closes the
            // cursor.
            if (idColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Rows whose id has no list in the map are skipped. The tag comes from column 0,
                // the first selected column.
                ArrayList list = (ArrayList) map.get(cursor.getString(idColumn));
                if (list != null) {
                    list.add(cursor.getString(0));
                }
            }
        } finally {
            cursor.close();
        }
    }

    public boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
        // Uses the context's class name as the caller name for the duplicate-binding log message,
        // and passes no executor.
        return bindService(context, context.getClass().getName(), intent, connection, flags, null);
    }

    /**
     * Works like loadTags but fills each list with deserialized progress data, and uses batching
     * callback kind 1 for maps of more than 999 ids.
     */
    public void loadProgress(HashMap map) {
        Set keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Au-delà de 999 paramètres, la requête est découpée en lots
        if (map.size() > 999) {
            QueryBatching.splitIntoBatches(map, new BatchCallback(this, 1));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `progress`,`work_spec_id` FROM `WorkProgress` WHERE `work_spec_id` IN (");
        int size = keys.size();
        for (int i = 0; i < size; i++) {
            builder.append("?");
            if (i < size - 1) {
                builder.append(",");
            }
        }
        SqlQuery query = SqlQuery.acquire(size, builder.append(")").toString());
        int index = 1;
        for (String key : (Set<String>) keys) {
            query.bindString(index, key);
            index++;
        }
        Cursor cursor = ((WorkDatabase_Impl) target).query(query);
        try {
            int idColumn = CursorUtil.getColumnIndex(cursor, "work_spec_id");
            if (idColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList list = (ArrayList) map.get(cursor.getString(idColumn));
                if (list != null) {
                    // Column 0 holds the progress blob, which is converted through
                    // Data.fromByteArray before being added.
                    byte[] blob = cursor.getBlob(0);
                    Data empty = Data.EMPTY;
                    list.add(Data.fromByteArray(blob));
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onPageSelected(int position) {}

    @Override
    public ModelLoader build(MultiModelLoaderFactory registry) {
        return new AssetModelLoader(0, (AssetManager) target, this);
    }

    @Override
    public void teardown() {}

    /**
     * Writes a group field: a start-group tag (wire type 3), then the message body through the
     * wrapper, then a matching end-group tag (wire type 4) with the same field number.
     */
    public void writeGroup(int fieldNumber, Object value, Schema schema) throws OutOfSpaceException {
        CodedOutputStream output = (CodedOutputStream) this.target;
        GeneratedMessageLite message = (GeneratedMessageLite) value;
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        BaseMenuPresenter presenter = (BaseMenuPresenter) this.target;
        // Returns false for the presenter's own root menu, and also when no callback is set.
        if (menu == presenter.menu) {
            return false;
        }
        ((SubMenuBuilder) menu).item.getClass();
        MenuCallback callback = presenter.callback;
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }

    @Override
    public ContentInfoWrapper build() {
        return new ContentInfoWrapper(new ContentInfoPlatform(((ContentInfo.Builder) target).build()));
    }

    /**
     * Builds a new ContextFactory with fresh clocks on every call, so callers never share one.
     */
    @Override
    public Object get() {
        Context context = (Context) ((ContextHolder) this.target).value;
        ClockSource clock = new ClockSource(26);
        MonotonicClock monotonicClock = new MonotonicClock();
        return new ContextFactory(context, clock, monotonicClock);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) target).setLinkUri(uri);
    }

    public StateValue currentState() {
        return (StateValue) ((AtomicStateRef) target).get();
    }

    /**
     * Writes a length-delimited field: tag with wire type 2, then the serialized size as a varint,
     * then the body. The size reported by getSerializedSize must match what schema.writeTo emits,
     * or the stream becomes misaligned.
     */
    public void writeMessage(int fieldNumber, Object value, Schema schema) throws OutOfSpaceException {
        CodedOutputStream output = (CodedOutputStream) this.target;
        GeneratedMessageLite message = (GeneratedMessageLite) value;
        output.writeTag(fieldNumber, 2);
        output.writeUInt32NoTag(schema.getSerializedSize(message));
        schema.writeTo(message, output.wrapper);
    }

    @Override
    public void onRemoved(int position, int count) {
        ((RecyclerBaseAdapter) target).notifyItemRangeRemoved(position, count);
    }

    /**
     * Holds the controller's monitor for the whole call, so concurrent uncaught exceptions are
     * handled one at a time. The calling thread blocks in TaskAwaiter.await until the report task
     * ends. A timeout and any other failure are only logged and never rethrown.
     */
    public void handleUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable throwable) {
        CrashController controller = (CrashController) this.target;
        synchronized (controller) {
            Objects.toString(throwable);
            thread.getName();
            long timestamp = System.currentTimeMillis();
            WorkerQueue worker = (WorkerQueue) controller.backgroundWorker.queue;
            UncaughtExceptionCall call = new UncaughtExceptionCall(controller, timestamp, throwable, thread, settingsProvider);
            CompletionSource task;
            synchronized (worker.tailLock) {
                // Appending under tailLock and replacing worker.tail makes each new task run after
                // all tasks queued before it.
                task = worker.tail = worker.tail.continueWithTask(worker.executor, previous -> {
                    // The crash is written as the open session's fatal event.
                    controller.eventWriter.writeEvent(call.throwable, call.thread, "crash", null, true);
                    CompletionSource written = new CompletionSource();
                    written.setResult(null);
                    return written;
                });
            }
            try {
                TaskAwaiter.await(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuEntry item) {
        CascadingMenuPopup popup = (CascadingMenuPopup) this.target;
        Handler handler = popup.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        int size = showingMenus.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (menu == ((ShowingMenuInfo) showingMenus.get(i)).menu) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        index++;
        ShowingMenuInfo next = index < showingMenus.size() ? (ShowingMenuInfo) showingMenus.get(index) : null;
        handler.postAtTime(new HoverRunnable(this, next, item, menu, 0), menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        ((CascadingMenuPopup) target).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * Runs action only while the counter still equals version, and runs it while holding this
     * holder's monitor, so concurrent runIfCurrent calls never overlap. For example, with the
     * counter at 5, version 4 returns false without running anything.
     */
    public synchronized boolean runIfCurrent(long version, Task3 action) {
        if (((AtomicLong) target).get() != version) {
            return false;
        }
        action.invoke();
        return true;
    }

    @Override
    public void setFlags(int flags) {
        ((ContentInfo.Builder) target).setFlags(flags);
    }

    @Override
    public double getAngle() {
        // The lunar coordinates are computed once and cached on the calculator. Later calls only
        // do the final subtraction, reusing moonLongitude.
        CelestialCalculator calculator = (CelestialCalculator) this.target;
        // Position de la Lune calculée une seule fois puis mise en cache
        if (calculator.moonCoordinates == null) {
            double sunLongitude = calculator.computeSunLongitude();
            double days = calculator.julianDay() - 2.4478915E06;
            double meanLongitude = CelestialCalculator.normalizeAngle(0.22997150421858628 * days + 5.556284436750021);
            double meanAnomaly = CelestialCalculator.normalizeAngle(meanLongitude - 0.001944368345221015 * days - 0.6342598060246725);
            double evection = Math.sin((meanLongitude - sunLongitude) * 2.0 - meanAnomaly) * 0.022233749341155764;
            double annualEquation = Math.sin(calculator.sunMeanAnomaly) * 0.003242821750205464;
            double correctedAnomaly = evection - annualEquation - Math.sin(calculator.sunMeanAnomaly) * 0.00645771823237902 + meanAnomaly;
            double correctedLongitude = meanLongitude + evection + Math.sin(correctedAnomaly) * 0.10975677534091541 - annualEquation + Math.sin(correctedAnomaly * 2.0) * 0.0037350045992678655;
            double trueLongitude = Math.sin((correctedLongitude - sunLongitude) * 2.0) * 0.011489502465878671 + correctedLongitude;
            double nodeLongitude = CelestialCalculator.normalizeAngle(5.559050068029439 - days * 0.0009242199067718253) - Math.sin(calculator.sunMeanAnomaly) * 0.0027925268031909274;
            double argument = trueLongitude - nodeLongitude;
            double sin = Math.sin(argument);
            double cos = Math.cos(argument);
            // moonLongitude is the node longitude plus the argument rotated by the fixed
            // inclination angle through atan2, so the quadrant is kept.
            calculator.moonLongitude = Math.atan2(Math.cos(0.08980357792017056) * sin, cos) + nodeLongitude;
            double latitude = Math.asin(Math.sin(0.08980357792017056) * sin);
            double eclipticLongitude = calculator.moonLongitude;
            // The obliquity is a cubic polynomial in centuries measured from a fixed Julian day,
            // then scaled before its sine and cosine are taken.
            double centuries = (calculator.julianDay() - 2.451545E06) / 36525.0;
            double obliquity = (5.027777777777778e-07 * centuries * centuries * centuries
                    + (23.439292 - 0.013004166666666666 * centuries - 1.6666666666666665e-07 * centuries * centuries))
                    * 0.017453292519943295;
            double sinObliquity = Math.sin(obliquity);
            double cosObliquity = Math.cos(obliquity);
            double sinLongitude = Math.sin(eclipticLongitude);
            double cosLongitude = Math.cos(eclipticLongitude);
            double sinLatitude = Math.sin(latitude);
            double cosLatitude = Math.cos(latitude);
            double tanLatitude = Math.tan(latitude);
            // Rotates the ecliptic longitude and latitude by the obliquity, giving right ascension
            // through atan2 and declination through asin.
            calculator.moonCoordinates = new EquatorialCoordinates(Math.atan2(sinLongitude * cosObliquity - tanLatitude * sinObliquity, cosLongitude), Math.asin(cosLatitude * sinObliquity * sinLongitude + sinLatitude * cosObliquity));
        }
        // The returned angle is the moon-minus-sun longitude, passed through normalizeAngle.
        return CelestialCalculator.normalizeAngle(calculator.moonLongitude - calculator.sunLongitude);
    }

    /**
     * Clears key and value before returning the item to the pool, so pooled items keep no
     * references. synchronized guards the non-thread-safe ArrayDeque.
     */
    public synchronized void release(PooledItem item) {
        item.key = null;
        item.value = null;
        ((ArrayDeque) target).offer(item);
    }

    /** Kind 17: a GIF header reader goes back to the pool without its data and header. */
    public synchronized void release(GifHeaderReader reader) {
        reader.data = null;
        reader.header = null;
        ((ArrayDeque) target).offer(reader);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        ((RecyclerBaseAdapter) target).notifyItemRangeChanged(position, count, payload);
    }

    /**
     * Returns a capability whose first argument is 0 for a null or non-image MIME type, 4 for
     * image types the platform handles at the current SDK level, and 1 for other image types. For
     * example, image/avif gives 4 on SDK 34 and above and 1 below; image/heic and image/heif need
     * SDK 26; jpeg, webp, bmp and png always give 4.
     */
    public int getImageSupport(TrackFormat format) {
        String mimeType = format.sampleMimeType;
        if (mimeType != null && MimeTypes.isImage(mimeType)) {
            String type = format.sampleMimeType;
            int sdkInt = Build.VERSION.SDK_INT;
            int kind = -1;
            switch (type) {
                case "image/avif":
                    kind = 0;
                    break;
                case "image/heic":
                    kind = 1;
                    break;
                case "image/heif":
                    kind = 2;
                    break;
                case "image/jpeg":
                    kind = 3;
                    break;
                case "image/webp":
                    kind = 4;
                    break;
                case "image/bmp":
                    kind = 5;
                    break;
                case "image/png":
                    kind = 6;
                    break;
                default:
                    break;
            }
            switch (kind) {
                case 0:
                    if (sdkInt >= 34) {
                        return RendererCapabilities.create(4, 0, 0, 0);
                    }
                    break;
                case 1:
                case 2:
                    if (sdkInt >= 26) {
                        return RendererCapabilities.create(4, 0, 0, 0);
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    return RendererCapabilities.create(4, 0, 0, 0);
                default:
                    break;
            }
            return RendererCapabilities.create(1, 0, 0, 0);
        }
        return RendererCapabilities.create(0, 0, 0, 0);
    }

    @Override
    public DataFetcher buildFetcher(AssetManager manager, String path) {
        return new AssetFetcher(manager, path, 0);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        ((RecyclerBaseAdapter) target).notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * For a tracked connection, unbinds the instance stored in the map and always removes the
     * entry in finally, even if unbinding throws. Untracked or unknown connections are unbound
     * directly. Unbind errors of the three caught kinds are swallowed on both paths.
     */
    public void unbindService(Context context, ServiceConnection connection) {
        ConcurrentHashMap connections = (ConcurrentHashMap) this.target;
        if (!(connection instanceof UntrackedConnection) && connections.containsKey(connection)) {
            try {
                ServiceConnection tracked = (ServiceConnection) connections.get(connection);
                try {
                    context.unbindService(tracked);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                }
            } finally {
                connections.remove(connection);
            }
            return;
        }
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {}
    }

    @Override
    public ViewModelBase create(Class modelClass, CreationExtras extras) {
        ExtrasHandle handle = new ExtrasHandle(extras);
        // Resolves the singleton component through target's entry point, then wraps it in a new
        // scoped builder, so each call yields a separate view model.
        AppComponentImpl component = ((AppComponentImpl) (ComponentEntryPoint) dagger.hilt.EntryPoints.get((ComponentOwner) target, ComponentEntryPoint.class)).singletonComponent;
        ScopedComponentBuilder builder = new ScopedComponentBuilder(component);
        return new ComponentViewModel(builder, handle);
    }

    @Override
    public void onPageScrolled(int position, float offset) {}

    /**
     * Returns null when the file is missing. Any read or JSON parse failure is logged and also
     * returns null, so callers can't tell the two apart. The stream is handed to closeOrLog on
     * every path.
     */
    public JSONObject readCachedSettings() {
        FileInputStream stream = null;
        try {
            File file = (File) this.target;
            if (!file.exists()) {
                return null;
            }
            stream = new FileInputStream(file);
            String content = AppUtils6.readFully(new InputStreamReader(stream, StandardCharsets.UTF_8));
            return new JSONObject(content);
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            return null;
        } finally {
            CloseUtils.closeOrLog(stream, "Error while closing settings cache file.");
        }
    }

    /**
     * Compare-and-set loop. INITIAL and any FinalState are always replaced by state. A RankedState
     * is replaced only by a strictly higher rank; for example, current rank 2 and new rank 3
     * swaps, while new rank 2 keeps the old one. An IdleState is kept. Any other state type throws
     * NoWhenBranchMatchedException.
     */
    public void updateState(StateValue state) {
        AtomicStateRef ref = (AtomicStateRef) this.target;
        Object current;
        StateValue next;
        do {
            current = ref.get();
            next = (StateValue) current;
            if (!(next instanceof FinalState) && !Checks.areEqual(next, StateConstants.INITIAL)) {
                if (!(next instanceof RankedState)) {
                    if (!(current instanceof IdleState)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // In a do-while, continue jumps to the condition, so compareAndSet(current,
                    // current) succeeds and leaves the state as it was. The loop repeats only if
                    // another thread changed it in the meantime.
                    continue;
                }
                if (state.rank <= next.rank) {
                    continue;
                }
            }
            next = state;
        } while (!ref.compareAndSet(current, next));
    }

    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) target).setExtras(bundle);
    }

    /**
     * Receives the loaded settings. With null settings it sends nothing and only logs. Otherwise
     * it starts sending, queues the cached reports on the controller's worker queue, and completes
     * unsentReportsHandled. Both paths return an already-completed task with a null result.
     */
    @Override
    public PendingTask then(Object result) {
        AppSettings settings = (AppSettings) result;
        SendReportsCallback callback = (SendReportsCallback) this.target;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return TaskUtils.forResult(null);
        }
        CrashController controller = (CrashController) callback.controller;
        CrashController.beginSending(controller);
        controller.reportingCoordinator.sendReports(null, (WorkerQueue) controller.backgroundWorker.queue);
        controller.unsentReportsHandled.trySetResult(null);
        return TaskUtils.forResult(null);
    }
}
