/*
 * Bundles many small, unrelated callback implementations into one class, so a single object can be
 * passed wherever any of its interfaces is expected. Three getters lazily create app-wide
 * singletons, each with double-checked locking on this object: the static instance field is read
 * without the lock, then read again inside the lock before anything is built. The other members
 * run a one-time clock-offset sync, hand out single-thread executors, read a feature flag, copy an
 * animated image's data into a byte resource and build a list-preference summary. They share no
 * state beyond those static fields.
 */
package app.core;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import tss.t.tslauncher.tv.R;

/** Shared callbacks and lazily created app-wide stores. */
public class AppServices implements ValueProvider, TransitionSource, Provider2, ResultTransform, SummaryProvider, SignatureMatcher, InstanceProvider, ServiceMarker, ResourceHandle, CueParserFactory, ContextKey, SyncTask, ValueSupplier, StoreHandler {

    public static AppServices sharedInstance;

    public static AppServices defaultInstance;

    public AppServices(int variant) {
        switch (variant) {
            case 27:
                {
                    Object current = ((ServiceLocator) ServiceLocator.SUPPLIER.get()).registry.current;
                    return;
                }
            default:
                {
                    FilterType schema = FilterType.DEFAULT;
                    FilterType filterType = FilterType.DEFAULT;
                    return;
                }
        }
    }

    public AppServices() {}

    /**
     * The read outside the lock is a fast path once the instance exists. The second read inside
     * the lock stops two threads that both saw null from each building one. Only the application
     * context is passed in, so the singleton does not keep a short-lived context alive.
     */
    public TvPublisher getAppInstance(Context context) {
        TvPublisher inst = TvPublisher.instance;
        if (inst == null) {
            synchronized (this) {
                inst = TvPublisher.instance;
                if (inst == null) {
                    inst = new TvPublisher(context.getApplicationContext());
                    TvPublisher.instance = inst;
                }
            }
        }
        return inst;
    }

    public static boolean isDalvik() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public Object newArrayList() {
        return new ArrayList<>();
    }

    @Override
    public Object get()
    {
        // Each call builds a new single-thread executor, so every call starts a separate worker
        // rather than sharing one.
        return new ExecutorWrapper(1, Executors.newSingleThreadExecutor());
    }

    @Override
    public void release() {
        // syncLock is held for the whole method, so only one caller queries the offset at a time;
        // a second caller waits, then finds synced set and returns without querying again.
        synchronized (TimeSync.syncLock) {
            Object stateLock = TimeSync.stateLock;
            synchronized (stateLock) {
                if (TimeSync.synced) return;
            }
            // The query runs while only syncLock is held, so code that takes stateLock to read the
            // offset is not blocked while it runs; the offset and the flag are then published
            // together under stateLock.
            long offset = AssistantUtils2.queryNtpOffset();
            synchronized (stateLock) {
                SystemClock.elapsedRealtime();
                TimeSync.offset = offset;
                TimeSync.synced = true;
            }
        }
    }

    @Override
    public Object provide(RetryableException error) {
        // sneakyThrow rethrows the error unchanged, checked or not, so this method never returns a
        // value.
        throw sneakyThrow(error);
    }

    @Override
    public boolean isVersionTwo(byte[] sig) {
        // Reads the first byte, so an empty array throws ArrayIndexOutOfBoundsException; only a
        // first byte of exactly 2 gives true.
        int version = sig[0];
        return version == 2;
    }

    @Override
    public Object getFlagValue()
    {
        List flags = FlagRegistry.ALL;
        FlagSnapshot snapshot = (FlagSnapshot) FlagSnapshotHolder.INSTANCE.supplier.value;
        Boolean value = (Boolean) FeatureFlags.FLAG.get();
        return value;
    }

    /** As a ValueSupplier it supplies the same flag value. */
    @Override
    public Object get2() {
        return getFlagValue();
    }

    @Override
    public void prepare()
    {

    }

    public SignalStore getSignalStore(Context context) {
            SignalStore inst = SignalStore.instance;
        if (inst== null) {
        synchronized (this) {
            inst = SignalStore.instance;
            if (inst == null) {
                inst = new  SignalStore(context);
                SignalStore.instance = inst;
            }
            return inst;
        }
        }
        else return inst;
    }

    /**
     * ParentalStore's constructor itself keeps only the application context, so passing any
     * context here is enough.
     */
    public ParentalStore getParentalStore(Context context) {
        ParentalStore inst = ParentalStore.instance;
        if (inst == null)
        {
            synchronized (this){
                inst = ParentalStore.instance;
               if (inst==null){
                   inst = new ParentalStore(context);
                   ParentalStore.instance = inst;
               }
                return inst;
            }
        }else return inst;
    }
    @Override
    public CueParser createParser(TrackFormat format) {
        throw new IllegalStateException(
                "This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public boolean supportsFormat(TrackFormat format) {
        return false;
    }

    @Override
    public int getSupportLevel(TrackFormat format) {
        // Returns the same constant for every format, independent of supportsFormat, which answers
        // false unconditionally.
        return 1;
    }

    @Override
    public Holder transform(Holder resource, DecodeOptions options) {
        // Takes a read-only view of the decoder's data, so the copy below cannot move the source
        // buffer's position.
        ByteBuffer buffer = ((AnimatedImageModel) resource.get()).state.frameLoader.decoder.getData().asReadOnlyBuffer();
        AtomicReference bufferRef = BufferUtils.BUFFER_REF;
        ArraySlice slice;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            slice = new ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            slice = null;
        }
        byte[] bytes;
        // Reuse the backing array only when it covers exactly the buffer's content.
        if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
            bytes = buffer.array();
        } else {
            // Copies from index 0 up to the limit, whatever the current position is, through a
            // fresh view so the buffer's own position stays as it was; for example, a limit of
            // 4096 yields a 4096-byte array.
            ByteBuffer readOnly = buffer.asReadOnlyBuffer();
            bytes = new byte[readOnly.limit()];
            ((Buffer) readOnly).position(0);
            readOnly.get(bytes);
        }
        return new ByteArrayResource(bytes);
    }
    @Override
    public CharSequence provideSummary(Preference p) {
        ListPreference lp = (ListPreference) p;
        // Show "not set" until an entry has been chosen.
        if (TextUtils.isEmpty(lp.getEntry())) {
            return lp.getContext().getString(R.string.not_set);
        }
        return lp.getEntry();
    }

    public boolean isSpannableBase(CharSequence newState) {
        return (newState instanceof SpannableBase) ? true : false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
