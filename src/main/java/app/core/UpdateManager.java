/*
 * A multi-role class whose three Object fields and one boolean mean different things depending on
 * how the instance was built. Each method casts those fields to the types of one role. Calling a
 * method that belongs to another role fails with a ClassCastException. The roles are the in-app
 * update dialog and check for a BaseActivity, an OutputSink that wraps type-3 tracks in
 * ConvertingTrack, a change diff over count arrays, and a key-value store with one batched save
 * task. The remaining roles are a minimal-size QR segment search over a string, a lazily read
 * preference string, the Firebase messaging auto-init flag, and a disk-cache editor.
 */
package app.core;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.opengl.Matrix;
import android.os.BaseBundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.charset.CharsetEncoder;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import tss.t.tslauncher.tv.R;

public final class UpdateManager implements OutputSink {
    /**
     * Per role this is the TrackConverter, the shown AlertDialog, the pending-task
     * AtomicReference, a per-value written flag array, the cached string, the auto-init Boolean,
     * the EncoderSet, or the previous active states.
     */
    public Object cache;
    public Object host;
    public Object owner;

    /**
     * Per role this means a non-type-3 wrapper was made, counts changed, a flush is pending, a
     * lazy load is done, or a large store was requested.
     */
    public boolean initialized;

    public UpdateManager(OutputSink sink, TrackConverter converter) {
        this.owner = sink;
        this.cache = converter;
        // Keyed by track id, so each type-3 track gets exactly one ConvertingTrack.
        this.host = new SparseArray();
    }

    public UpdateManager(BaseActivity baseactivity) {
        this.owner = baseactivity;
        Y0 contract = new Y0(3);
        this.host = baseactivity.registerForActivityResult(contract, new SwitchCallback(16, this));
    }

    public UpdateManager(MeasurementStorage measurementstorage, String str) {
        this.host = measurementstorage;
        // The preference key must not be empty.
        Checks.checkNotEmpty(str);
        this.owner = str;
    }

    public UpdateManager(String str, Task3 task, boolean z, Scope scope) {
        this.owner = str;
        this.cache = task;
        this.initialized = z;
        this.host = scope;
    }

    public UpdateManager(PreferenceEditor preferenceeditor, boolean z) {
        this.host = preferenceeditor;
        this.cache = new AtomicReference(null);
        this.initialized = z;
        // A true flag gives the store a capacity of 8192 instead of 1024. The mark starts false,
        // meaning there are no unsaved changes.
        KeyValueStore store = new KeyValueStore(z ? 8192 : 1024);
        this.owner = new AtomicMarkableReference(store, false);
    }

    public UpdateManager(DiskCache diskCache, CacheEntry entry) {
        this.host = diskCache;
        this.owner = entry;
        // For an entry that is not yet readable, it records which of the valueCount values this
        // edit wrote.
        this.cache = entry.readable ? null : new boolean[diskCache.valueCount];
    }

    public UpdateManager() {
    }

    /**
     * True only while the activity is not finishing or destroyed, its lifecycle is at least
     * RESUMED, and no earlier dialog is still showing.
     */
    public static final boolean isDialogShowable(UpdateManager updatemanager) {
        BaseActivity baseactivity = (BaseActivity) updatemanager.owner;
        if (!baseactivity.isFinishing() && !baseactivity.isDestroyed() && baseactivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            Dialog dialog = (AlertDialog) updatemanager.cache;
            return dialog == null || !dialog.isShowing();
        }
        return false;
    }

    /**
     * Ordinal 1 (numeric) accepts only digits and ordinal 2 (alphanumeric) uses the table for
     * chars below '`', where -1 marks a rejected char. Ordinal 4 (byte) accepts everything,
     * ordinal 6 is the kanji check, and any other mode is rejected. For example, '7' passes
     * numeric and 'a' fails alphanumeric.
     */
    public static boolean isEncodable(Mode qrMode, char c) {
        int ordinal = qrMode.ordinal();
        if (ordinal == 1) {
            return c >= '0' && c <= '9';
        }
        if (ordinal == 2) {
            int[] table = QrCharsets.alphanumericTable;
            return (c < '`' ? table[c] : -1) != -1;
        }
        if (ordinal != 4) {
            return ordinal == 6 && QrCharsets.isKanji(String.valueOf(c));
        }
        return true;
    }

    /**
     * Builds a rotation about the Y axis from elements 8 and 10 of the source matrix, normalised
     * to unit length. For 3 and 4 the length is 5, giving 0.8 and 0.6. When both are zero the
     * division yields NaN.
     */
    public static void setRotationMatrix(float[] fArr, float[] fArr2) {
        Matrix.setIdentityM(fArr, 0);
        float sqrt = (float) Math.sqrt((fArr2[10] * fArr2[10]) + (fArr2[8] * fArr2[8]));
        fArr[0] = fArr2[10] / sqrt;
        fArr[2] = fArr2[8] / sqrt;
        fArr[8] = (-fArr2[8]) / sqrt;
        fArr[10] = fArr2[10] / sqrt;
    }

    public static void putNode(EncodeEdge[][][] edges, int i, EncodeEdge edge) {
        int slot;
        // An edge is stored at the position just after the characters it consumes, in its
        // encoder's row.
        EncodeEdge[] slots = edges[edge.characterLength + i][edge.encoderIndex];
        int ordinal = edge.mode.ordinal();
        // one slot per mode: kanji, alphanumeric, numeric, byte
        if (ordinal == 1) {
            slot = 2;
        } else if (ordinal == 2) {
            slot = 1;
        } else if (ordinal == 4) {
            slot = 3;
        } else if (ordinal == 6) {
            slot = 0;
        } else {
            throw new IllegalStateException("Illegal mode " + edge.mode);
        }
        EncodeEdge existing = slots[slot];
        // Only the cheapest edge per slot survives, and on equal size the earlier one is kept.
        if (existing == null || existing.size > edge.size) {
            slots[slot] = edge;
        }
    }

    public static Version sizeForVersion(int i) {
        int ordinal = StringFormatter.ordinalOf(i);
        // Size group 0 maps to version 9, group 1 to version 26, and any other group to version
        // 40.
        return ordinal != 0 ? ordinal != 1 ? Version.getVersionForNumber(40) : Version.getVersionForNumber(26) : Version.getVersionForNumber(9);
    }

    @Override // app.core.OutputSink
    public final void addListener(MasterSeekMap modelItem) {
        ((OutputSink) this.owner).addListener(modelItem);
    }

    @Override // app.core.OutputSink
    public final StreamListener createWrapper(int i, int i2) {
        SparseArray sparsearray = (SparseArray) this.host;
        OutputSink sink = (OutputSink) this.owner;
        // Non-type-3 tracks pass straight through, but they set the flag that later makes reset
        // mark the converting tracks ended.
        if (i2 != 3) {
            this.initialized = true;
            return sink.createWrapper(i, i2);
        }
        // Repeated calls for the same id return the same cached ConvertingTrack.
        ConvertingTrack track = (ConvertingTrack) sparsearray.get(i);
        if (track != null) {
            return track;
        }
        ConvertingTrack newTrack = new ConvertingTrack(sink.createWrapper(i, i2), (TrackConverter) this.cache);
        sparsearray.put(i, newTrack);
        return newTrack;
    }

    /**
     * Compares each count's active state with the last call. A track that became active gets 1,
     * one that became inactive gets 2, and an unchanged one gets 0. For counts {0,5} with previous
     * {true,false} the result is {2,1}. It returns null when nothing was flagged since the last
     * diff, and otherwise returns a copy so callers cannot alter the working array.
     */
    public final int[] diffStates() {
        synchronized (this) {
            if (this.initialized) {
                int i = 0;
                for (long count : (long[]) this.owner) {
                    int next = i + 1;
                    boolean active = count > 0;
                    if (active != ((boolean[]) this.cache)[i]) {
                        ((int[]) this.host)[i] = !active ? 2 : 1;
                    } else {
                        ((int[]) this.host)[i] = 0;
                    }
                    ((boolean[]) this.cache)[i] = active;
                    i = next;
                }
                // Clearing the flag means the next call reports only newer changes.
                this.initialized = false;
                return (int[]) ((int[]) this.host).clone();
            }
        }
        return null;
    }

    @Override // app.core.OutputSink
    public final void reset() {
        SparseArray sparsearray = (SparseArray) this.host;
        ((OutputSink) this.owner).reset();
        // The delegate is reset first. The converting tracks are marked ended only if some
        // non-type-3 track was created.
        if (this.initialized) {
            for (int i = 0; i < sparsearray.size(); i++) {
                ((ConvertingTrack) sparsearray.valueAt(i)).ended = true;
            }
        }
    }

    public final boolean tryAddEntry(String str, String str2) {
        synchronized (this) {
            // Returns false and schedules nothing when the store rejects the entry.
            if (!((KeyValueStore) ((AtomicMarkableReference) this.owner).getReference()).putEntry(str, str2)) {
                return false;
            }
            AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) this.owner;
            // The mark flags the store as holding unsaved data.
            atomicMarkableReference.set((KeyValueStore) atomicMarkableReference.getReference(), true);
        }
        RunnableTask task = new RunnableTask(20, this);
        AtomicReference atomicReference = (AtomicReference) this.cache;
        // Only one save task is submitted at a time. If the CAS fails because a task is already
        // pending, the loop ends and the entry rides on that task. It retries only when the slot
        // was cleared between the CAS and the check.
        do {
            if (atomicReference.compareAndSet(null, task)) {
                ((TaskQueue) ((BlurHolder) ((PreferenceEditor) this.host).workers).queue).submit(task);
                return true;
            }
        } while (atomicReference.get() == null);
        return true;
    }

    public final void showUpdateDialog(RequestResult info) {
        Context context = (BaseActivity) this.owner;
        boolean inAppAvailable = info.inAppAvailable;
        Dialog previous = (AlertDialog) this.cache;
        // Dismissing the previous dialog keeps at most one update dialog on screen.
        if (previous != null) {
            previous.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.update_dialog_title)
                .setMessage(context.getString(R.string.update_dialog_message, context.getString(R.string.app_name)))
                .setNeutralButton(R.string.update_open_play, new UpdateClickAction(this, 0))
                .setNegativeButton(R.string.update_later, new DialogClickAction(2, this, info))
                .setOnCancelListener(new DialogCancelAction(1, this, info));
        if (inAppAvailable) {
            builder.setPositiveButton(R.string.update_now, new UpdateClickAction(this, 1));
        }
        AlertDialog dialog = builder.show();
        // Focuses the positive button (-1) when in-app update is offered, and otherwise the
        // neutral store button (-3).
        View button = dialog.getButton(inAppAvailable ? -1 : -3);
        if (button != null) {
            button.requestFocus();
        }
        // Stored so isDialogShowable and the next call can see the dialog.
        this.cache = dialog;
    }

    public final void flushPending() {
        MessagePool messagePool = (MessagePool) this.host;
        if (this.initialized) {
            // Posts at most one task per dirty period.
            messagePool.post(new TaskRunnable3(4, this));
            this.initialized = false;
        }
    }

    public final EncodingResult encode(Version version) throws DetailedException {
        String str = (String) this.owner;
        int length = str.length();
        EncoderSet encoderSet = (EncoderSet) this.cache;
        CharsetEncoder[] charsetEncoderArr = encoderSet.encoders;
        // edges[i][encoder][slot] holds the cheapest path that reaches character i, indexed by
        // encoder and mode slot.
        EncodeEdge[][][] edges = (EncodeEdge[][][]) Array.newInstance((Class<?>) EncodeEdge.class, length + 1, charsetEncoderArr.length, 4);
        // Seeds paths from position 0 with no predecessor.
        encodeAt(version, edges, 0, null);
        // Edges only land at larger positions, so scanning positions upward finalises each one
        // before it is extended. Edges at the end position are not extended.
        for (int i = 1; i <= length; i++) {
            for (int encoderIndex = 0; encoderIndex < charsetEncoderArr.length; encoderIndex++) {
                for (int slot = 0; slot < 4; slot++) {
                    EncodeEdge edge = edges[i][encoderIndex][slot];
                    if (edge != null && i < length) {
                        encodeAt(version, edges, i, edge);
                    }
                }
            }
        }
        int minSize = Integer.MAX_VALUE;
        int bestSlot = -1;
        int bestEncoder = -1;
        for (int encoderIndex = 0; encoderIndex < charsetEncoderArr.length; encoderIndex++) {
            for (int slot = 0; slot < 4; slot++) {
                EncodeEdge edge = edges[length][encoderIndex][slot];
                if (edge != null && edge.size < minSize) {
                    bestEncoder = encoderIndex;
                    bestSlot = slot;
                    minSize = edge.size;
                }
            }
        }
        // No edge reaches the end when no mode or encoder accepts some character.
        if (bestEncoder >= 0) {
            return new EncodingResult(this, version, edges[length][bestEncoder][bestSlot]);
        }
        throw new DetailedException(StringFormat.concat("Internal error: failed to encode \"", str, "\""), 0);
    }

    public final SharedPreferences getUpdatePreferences() {
        // The same private file that scheduleUpdateCheck reads inapp_type from.
        return ((BaseActivity) this.owner).getSharedPreferences("ts_app_update", 0);
    }

    public final synchronized boolean isAutoInitEnabled() {
        ensureInitialized();
        Boolean bool = (Boolean) this.cache;
        // An explicit flag wins, and otherwise the Firebase app's default data-collection setting
        // is used.
        return bool != null ? bool.booleanValue() : ((FirebaseMessaging) this.host).firebaseApp.isEnabled();
    }

    public final void flush() throws IOException {
        DiskCache.completeEdit((DiskCache) this.host, this, false);
    }

    public final void setStoredValue(String str) {
        SharedPreferences.Editor edit = ((MeasurementStorage) this.host).getPreferences().edit();
        edit.putString((String) this.owner, str);
        // apply writes asynchronously. Updating the cache lets getStoredValue return the new value
        // at once.
        edit.apply();
        this.cache = str;
    }

    public final void encodeAt(Version version, EncodeEdge[][][] edges, int i, EncodeEdge previous) {
        String str = (String) this.owner;
        EncoderSet encoderSet = (EncoderSet) this.cache;
        CharsetEncoder[] charsetEncoderArr = encoderSet.encoders;
        int end = charsetEncoderArr.length;
        // A usable priority encoder restricts byte edges to that encoder alone. Otherwise every
        // encoder is tried from index 0.
        int encoderIndex = encoderSet.priorityIndex;
        if (encoderIndex >= 0) {
            char charAt = str.charAt(i);
            if (charsetEncoderArr[encoderIndex].canEncode(charAt + "")) {
                end = encoderIndex + 1;
            } else {
                encoderIndex = 0;
            }
        } else {
            encoderIndex = 0;
        }
        while (encoderIndex < end) {
            char charAt2 = str.charAt(i);
            if (charsetEncoderArr[encoderIndex].canEncode(charAt2 + "")) {
                Mode byteMode = Mode.BYTE;
                putNode(edges, i, new EncodeEdge(this, byteMode, i, encoderIndex, 1, previous, version));
            }
            encoderIndex++;
        }
        char charAt3 = str.charAt(i);
        Mode kanjiMode = Mode.KANJI;
        if (isEncodable(kanjiMode, charAt3)) {
            // Kanji edges always use encoder 0.
            putNode(edges, i, new EncodeEdge(this, kanjiMode, i, 0, 1, previous, version));
        }
        int length = str.length();
        Mode alphanumericMode = Mode.ALPHANUMERIC;
        if (isEncodable(alphanumericMode, str.charAt(i))) {
            int next = i + 1;
            // Pairs the char with the next one when both are alphanumeric.
            int count = (next < length && isEncodable(alphanumericMode, str.charAt(next))) ? 2 : 1;
            putNode(edges, i, new EncodeEdge(this, alphanumericMode, i, 0, count, previous, version));
        }
        Mode numericMode = Mode.NUMERIC;
        if (isEncodable(numericMode, str.charAt(i))) {
            int count;
            int next = i + 1;
            if (next < length && isEncodable(numericMode, str.charAt(next))) {
                int afterNext = i + 2;
                // Takes up to three digits. For "123A" at 0 the count is 3, and for "12" it is 2.
                count = (afterNext < length && isEncodable(numericMode, str.charAt(afterNext))) ? 3 : 2;
            } else {
                count = 1;
            }
            putNode(edges, i, new EncodeEdge(this, numericMode, i, 0, count, previous, version));
        }
    }

    public final synchronized void ensureInitialized() {
        if (this.initialized) {
            return;
        }
        // The flag is read only once per instance.
        this.cache = readAutoInitFlag();
        // A listener is registered only when no explicit flag exists.
        if (((Boolean) this.cache) == null) {
            DispatchHandler handler = new DispatchHandler(15);
            ListenerRegistry2 listenerregistry2 = (ListenerRegistry2) ((EventSource) this.owner);
            listenerregistry2.addListener(listenerregistry2.clock, handler);
        }
        this.initialized = true;
    }

    public final String getStoredValue() {
        // The preference is read on first use only, and it is null when the key is absent. Later
        // external edits are not seen.
        if (!this.initialized) {
            this.initialized = true;
            this.cache = ((MeasurementStorage) this.host).getPreferences().getString((String) this.owner, null);
        }
        return (String) this.cache;
    }

    public final void openDeviceStore() {
        Context context = (BaseActivity) this.owner;
        if (ChannelHelper.startFirstAvailable(context, context.getPackageName())) {
            return;
        }
        // Duration 1 is Toast.LENGTH_LONG, shown when no device store could be started.
        Toast.makeText(context, R.string.device_store_not_found, 1).show();
    }

    /**
     * A saved preference takes precedence, then the manifest meta-data (128 is
     * PackageManager.GET_META_DATA). It returns null when neither is set or the package lookup
     * fails.
     */
    public final Boolean readAutoInitFlag() {
        AppContainer app = ((FirebaseMessaging) this.host).firebaseApp;
        app.checkActive();
        Context context = app.appContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        if (sharedPreferences.contains("auto_init")) {
            return Boolean.valueOf(sharedPreferences.getBoolean("auto_init", false));
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null) {
                    BaseBundle bundle = applicationInfo.metaData;
                    if (bundle != null && bundle.containsKey("firebase_messaging_auto_init_enabled")) {
                        return Boolean.valueOf(applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled"));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException unused) {
        }
        return null;
    }

    public final void scheduleUpdateCheck() {
        JobHolder holder;
        try {
            BaseActivity baseActivity = (BaseActivity) this.owner;
            ActivityResultLauncher resultLauncher = (ActivityResultLauncher) this.host;
            int i = baseActivity.getSharedPreferences("ts_app_update", 0).getInt("inapp_type", -1);
            // A missing or negative inapp_type means no check is scheduled.
            if (i < 0) {
                return;
            }
            // The client is created once and then kept in a static field for reuse.
            UpdateClient client = StudioLayouts.cachedSecretBox;
            if (client == null) {
                Context applicationContext = baseActivity.getApplicationContext();
                // Creates the JobHolder singleton under the FontCache class lock, using the
                // application context where one is available.
                synchronized (FontCache.class) {
                    if (FontCache.instance == null) {
                        Context applicationContext2 = applicationContext.getApplicationContext();
                        if (applicationContext2 != null) {
                            applicationContext = applicationContext2;
                        }
                        FontCache.instance = new JobHolder(new UriStreamLoader(applicationContext, (byte) 0));
                    }
                    holder = FontCache.instance;
                }
                client = (UpdateClient) ((LazyValue) holder.provider).get();
                StudioLayouts.cachedSecretBox = client;
            }
            CompletionSource source = client.requestUpdateInfo();
            // The handler receives the client, the update type, the activity and the launcher
            // registered in the constructor.
            ActionHandler2 handler = new ActionHandler2(client, i, baseActivity, resultLauncher, 0);
            // Only a successful request hands its update info to the handler.
            source.addListener(ContextCompat.getMainExecutor(baseActivity), settled -> {
                if (!settled.isCanceled() && settled.getException() == null) {
                    handler.invoke(settled.getResult());
                }
            });
        } catch (Throwable unused) {
        }
    }

    public final File getCacheFile() {
        File file;
        synchronized ((DiskCache) this.host) {
            CacheEntry entry = (CacheEntry) this.owner;
            // Only the entry's current editor may fetch its file.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                ((boolean[]) this.cache)[0] = true;
            }
            file = entry.dirtyFiles[0];
            ((DiskCache) this.host).directory.mkdirs();
        }
        return file;
    }
}
