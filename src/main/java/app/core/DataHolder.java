/*
 * Packs many unrelated jobs into one class. Each constructor fixes the tag and fills the two
 * untyped slots, and each method casts those slots to the types its role needs, so a method called
 * on an instance built for another role fails with a ClassCastException. The roles are a
 * MediaCodec adapter, a voice assistant engine (offline or cloud parsing, reply resolution, action
 * execution), a billing event logger, a grouped least-recently-used map, a span lookup array,
 * trigger retry handling, a cached Gservices lookup and pivot-layout view recycling. The assistant
 * methods share localizedContext, getInstalledApps and the kids and consent checks.
 */
package app.core;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;

import androidx.media3.common.util.Util;
import com.rubensousa.dpadrecyclerview.layoutmanager.PivotLayoutManager;

import core.ImmutableList;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tss.t.tscore.dtos.AppInfoDTO;
import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.all_apps.AllAppsActivity;
import tss.t.tslauncher.ui.main.MainActivity;

/** Multi-purpose holder; {@link #tag} selects the role an instance plays and how its two slots are used. */
public final class DataHolder implements CodecAdapter, ValueProvider, ChunkReader, DualSlot, InstanceSupplier,
        TaggedValue, CompletionListener {

    /**
     * Fixed at construction. get and toString branch on it, and the other methods assume the value
     * their constructor set, for example 24 for billing logging, 26 for the messenger wrapper, 2
     * for the assistant engine and 18 for the codec adapter.
     */
    public final int tag;
    /**
     * The meaning of both slots depends on the role. Several methods replace them later:
     * ensureCapacity swaps in a grown array, the code-changing billing methods store a rebuilt
     * base event, and clearLookup nulls second.
     */
    public Object first;
    public Object second;

    /** Note: the second argument goes to {@code second}, the third to {@code first}. */
    public DataHolder(final int tag, final Object first, final Object second) {
        this.tag = tag;
        this.first = second;
        this.second = first;
    }

    /**
     * Keeps the argument order as given; the flag only selects this overload and is never read.
     */
    public DataHolder(final int tag, final Object first, final Object second, final boolean flag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    /**
     * Leaves both slots null and does not read the flag, so any method that casts and dereferences
     * a slot fails until something assigns it.
     */
    public DataHolder(final int tag, final boolean flag) {
        this.tag = tag;
    }

    /** Billing logger: {@code second} holds the transport client, {@code first} the base event. */
    public DataHolder(final Context context, final BillingEvent eventCodeProvider) {
        this.tag = 24;
        final ResultHolder billingLoggerClient = new ResultHolder();
        // Any failure while initializing or registering the client only marks the client as
        // failed. Construction never throws from this block, and the client is stored in second
        // either way.
        try {
            BillingInit.init(context);
            billingLoggerClient.payload = BillingInit
                    .getClient()
                    .forProduct(BillingProduct.DEFAULT)
                    .register("PLAY_BILLING_LIBRARY", new EncodingName("proto"), new ProtoFactory(5));
        } catch (final Throwable t) {
            billingLoggerClient.failed = true;
        }
        this.second = billingLoggerClient;
        this.first = eventCodeProvider;
    }

    /** Wraps a binder either as a platform Messenger or as the compat messenger. */
    public DataHolder(final IBinder binder) throws RemoteException {
        // Exactly one slot ends up non-null: first for the platform descriptor, second for the
        // compat one. Any other descriptor, including null, is logged and rejected with
        // RemoteException, which getInterfaceDescriptor itself may also throw.
        this.tag = 26;
        final String iface = binder.getInterfaceDescriptor();
        if (Objects.equals(iface, "android.os.IMessenger")) {
            this.first = new Messenger(binder);
            this.second = null;
        } else if (Objects.equals(iface, "com.google.android.gms.iid.IMessengerCompat")) {
            this.second = new CompatMessenger(binder);
            this.first = null;
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(iface)));
            throw new RemoteException();
        }
    }

    /**
     * The int doubles as the tag. 12 gives two AtomicInteger counters and 13 an empty
     * ContentValues that buildPreviewChannel later validates. Every other value gives the empty
     * circular head node plus the key-to-node HashMap used by put, take, removeLast and the tag 9
     * branch of toString.
     */
    public DataHolder(final int depth) {
        this.tag = depth;
        switch (depth) {
            case 12 -> {
                this.first = new AtomicInteger();
                this.second = new AtomicInteger();
            }
            case 13 -> this.first = new ContentValues();
            default -> {
                this.first = new CircularNode(null);
                this.second = new HashMap<>();
            }
        }
    }

    /** Assistant engine: {@code first} is the context, {@code second} the API client. */
    public DataHolder(final Context context) {
        // first must stay the Context: isKidsModeEnabled, localizedContext, executeAction and the
        // consent reads all cast it, while requestCloudCommand and requestAudioCommand cast second
        // to ApiClient.
        this.tag = 2;
        this.first = context;
        this.second = ApiClient.errorMatcher.forContext(context);
    }

    public DataHolder(
            final AppContainer configReader,
            final Marker3 marker3,
            final ConfigOwner deferredStore,
            final TaskWorker taskWorker,
            final Context context,
            final String s,
            final RealtimeConnector.BackoffStore configStore,
            final ScheduledExecutorService scheduledExecutorService) {
        this.tag = 4;
        // The same LinkedHashSet instance is kept in first and handed to the coordinator, so
        // anything the coordinator adds to it is visible through first.
        final LinkedHashSet o = new LinkedHashSet<>();
        this.first = o;
        this.second = new RealtimeConnector(configReader, marker3, deferredStore, taskWorker, context, s, o, configStore, scheduledExecutorService);
    }

    /** Codec adapter; on API 35+ the codec is registered with the loudness controller. */
    public DataHolder(final MediaCodec codec, final TypedArrayHolder wrapper) {
        this.tag = 18;
        this.first = codec;
        this.second = wrapper;
        // Below API 35 nothing is registered; release uses the same threshold when it deregisters.
        if (Util.SDK_INT < 35) {
            return;
        }
        // With a wrapper, the codec joins the wrapper's set only when there is no loudness
        // controller or the controller accepted it. checkState fails if the codec was already in
        // that set.
        if (wrapper != null) {
            final LoudnessCodecController controller = (LoudnessCodecController) wrapper.loudnessController;
            if (controller == null || controller.addMediaCodec(codec)) {
                final HashSet set = (HashSet) wrapper.codecSet;
                MediaUtil.checkState(set.add(codec));
            }
        }
    }

    public DataHolder(final EditText editText) {
        this.tag = 7;
        this.first = editText;
        // The watcher is attached before the factory is installed, and every EditText wrapped this
        // way shares one EditableFactory.
        final SpannableTextWatcher textWatcher = new SpannableTextWatcher(editText);
        this.second = textWatcher;
        editText.addTextChangedListener(textWatcher);
        // Double-checked lazy creation of the shared factory under EditableFactory.lock. The class
        // lookup does not initialize the class. If it fails, editableClass is simply left unset
        // and the factory is still published.
        if (EditableFactory.instance == null) {
            synchronized (EditableFactory.lock) {
                if (EditableFactory.instance == null) {
                    final EditableFactory factory = new EditableFactory();
                    try {
                        EditableFactory.editableClass = Class.forName(
                                "android.text.DynamicLayout$ChangeWatcher", false, EditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                        // class not available
                    }
                    EditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(EditableFactory.instance);
    }

    public DataHolder(final FilterType filterType, final int[] bitRates) {
        this.tag = 11;
        // first keeps the snapshot that ImmutableList.copyOf returns, while the bit-rate array is
        // stored as passed.
        this.first = ImmutableList.copyOf(filterType);
        this.second = bitRates;
    }

    /** Extension loader: {@code second} records whether loading the extension class failed. */
    public DataHolder(final EventTaskB eventTaskB) {
        this.tag = 6;
        this.first = eventTaskB;
        // Starts false. createExtension sets it once the extension class turns out to be missing,
        // and every later call then returns null without trying again.
        this.second = new AtomicBoolean(false);
    }

    // ---------------------------------------------------------------
    // Static utility methods
    // ---------------------------------------------------------------

    /** Returns the installed apps as label/package pairs, or an empty list on failure. */
    public static List getInstalledApps() {
        Object result2;
        try {
            final LazyValue2 companion = AppListManager.Companion.getStoreAppProvider();
            final Iterable<AppInfoDTO> entries = (Iterable<AppInfoDTO>) ProfileInstallUtils.getInstance().getApps();
            final ArrayList<AppInfo2> destination = new ArrayList<>(CollectionUtils3.capacityFor(entries, 10));
            result2 = destination;
            for (final AppInfoDTO entry : entries) {
                // Each entry keeps only its label and package name. requestCloudCommand sends
                // these pairs to the server, and the offline parser receives the same list.
                destination.add(new AppInfo2(entry.getLabel(), entry.getPackageName()));
            }
        } catch (final Throwable t) {
            // Any failure becomes a FailureResult3 marker, which the return maps to the shared
            // EmptyItems list. Because the destination is replaced, a loop that throws part-way
            // returns the empty list, never a partial one.
            result2 = new FailureResult3(t);
        }
        return (List) (result2 instanceof FailureResult3 ? EmptyListHolder.INSTANCE : result2);
    }

    /** Decodes an animated webp source into an animated drawable. */
    public static AnimatedResult decodeAnimatedWebp(
            final ImageDecoder.Source source,
            final int targetWidth,
            final int targetHeight,
            final DecodeOptions opts) throws IOException {
        // The listener receives the requested width, height and options. Any drawable that is not
        // an AnimatedImageDrawable fails the call with an IOException that names what came back.
        final Drawable drawable = ImageDecoder.decodeDrawable(source, new DecodeListener(targetWidth, targetHeight, opts));
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedResult(0, (AnimatedImageDrawable) drawable);
        }
        throw new IOException("Received unexpected drawable type for animated webp, failing: " + drawable);
    }

    /**
     * The codec adapter overrides in this class delegate straight to the MediaCodec in first. They
     * only work on instances built by the MediaCodec constructor.
     */
    @Override
    public void setParameters(final Bundle bundle) {
        ((MediaCodec) this.first).setParameters(bundle);
    }

    /** Returns true if kids mode is enabled; false if it cannot be read. */
    public boolean isKidsModeEnabled() {
        Object result2;
        final boolean kids;
        try {
            // Looks up the per-context entry in ParentalControls.lruCache. Any exception,
            // including one from creating the entry, yields false, so every kids check here treats
            // an unreadable profile as not kids.
            result2 = ParentalControls.lruCache.getOrCreate((Context) this.first).isKidsProfile();
        } catch (final Throwable t) {
            result2 = new FailureResult3(t);
        }
        if (result2 instanceof FailureResult3) {
            kids = false;
        } else {
            kids = (boolean) result2;
        }
        return kids;
    }

    /**
     * Releases the buffer without rendering it; renderOutputBuffer is the counterpart that renders
     * at a given time.
     */
    @Override
    public void discardOutputBuffer(final int index) {
        ((MediaCodec) this.first).releaseOutputBuffer(index, false);
    }

    public void clearLookup() {
        // Resets every span slot to -1, the same unset marker that ensureCapacity and the shift
        // methods write. It also drops the full-span entry list held in second.
        final int[] lookup = (int[]) this.first;
        if (lookup != null) {
            Arrays.fill(lookup, -1);
        }
        this.second = null;
    }

    @Override
    public int dequeueOutputBufferIndex(final MediaCodec.BufferInfo info) {
        int index;
        // Dequeues again immediately while the codec returns -3, so callers never see that value;
        // any other result is returned as is. The zero timeout keeps each call non-blocking.
        do {
            index = ((MediaCodec) this.first).dequeueOutputBuffer(info, 0L);
        } while (index == -3);
        return index;
    }

    /** Cloud AI needs a non-kids profile and granted AI consent. */
    public boolean hasCloudAiConsent() {
        // True only when the profile is not kids and the stored consent is exactly GRANTED;
        // UNKNOWN and DECLINED both give false.
        if (this.isKidsModeEnabled()) return false;
        final ConsentState consent = AssistantUtils2.readConsentState((Context) this.first);
        if (consent == ConsentState.GRANTED) return true;
        return false;
    }

    /** Builds the preview channel from the collected content values. */
    public PreviewChannelBuilder buildPreviewChannel() {
        // values and values2 are the same ContentValues object. The type is written before
        // validation, so it stays set even when a check below throws.
        final ContentValues values = (ContentValues) this.first;
        final ContentValues values2 = (ContentValues) this.first;
        values.put("type", "TYPE_PREVIEW");
        if (TextUtils.isEmpty(values2.getAsString("display_name"))) {
            throw new IllegalStateException("Need channel name. Use method setDisplayName(String) to set it.");
        }
        if (TextUtils.isEmpty(values2.getAsString("app_link_intent_uri"))) {
            throw new IllegalStateException(
                    "Need app link intent uri for channel. Use method setAppLinkIntent or setAppLinkIntentUri to set it.");
        }
        final PreviewChannelBuilder builder = new PreviewChannelBuilder();
        // The builder receives the same ContentValues reference, not a copy, and the logo is
        // whatever Bitmap second holds, possibly null.
        builder.values = (ContentValues) this.first;
        builder.logo = (Bitmap) this.second;
        builder.hasLogo = builder.logo != null;
        return builder;
    }

    @Override
    public void setVideoScalingMode(final int mode) {
        ((MediaCodec) this.first).setVideoScalingMode(mode);
    }

    @Override
    public void detachOutputSurface() {
        ((MediaCodec) this.first).detachOutputSurface();
    }

    /** Parse the assistant command string and return the assistant reply. */
    public AssistantResult parseAssistantCommand(String utterance, String language, boolean arg0) {
        // The offline parse always runs first, so its result is the fallback for every cloud mode
        // chosen below.
        final TypedHolder localeHolder = this.localizedContext(language);
        final Context localeContext = (Context) localeHolder.primary;

        final Object commandsEngine = VoiceCommands.KNOWN_APPS;
        final AssistantResult result = VoiceCommands.handleCommand(utterance, getInstalledApps(), localeHolder, language);

        final String baseLang = StringUtils.take(2, language).toLowerCase(Locale.ROOT);

        // If isUnderstood(result) is true and the normalized base language is vi or en
        // or one of the app's languages (AppLocale), the offline answer is used directly and the account checks
        // never decide the mode.
        final boolean isEnglish = isUnderstood(result);
        final boolean kidsMode = this.isKidsModeEnabled();
        final ConsentState consent = AssistantUtils2.readConsentState((Context) this.first);
        // Only whether an access token is stored in the ts_account preferences matters; its value
        // is not checked.
        final boolean hasToken = StringFormatter.readPreference(
                (Context) this.first, "ts_account", 0, "ts_access_token", null) != null;
        CloudMode cloudMode = null;
        if (isEnglish) {
            final String normalized = StringUtils.substringBefore('_', StringUtils.substringBefore('-',
                    baseLang.toLowerCase(Locale.ROOT)));
            if (normalized.equals("vi") || normalized.equals("en") || AppLanguageResolver.fromLanguageTag(baseLang) != AppLocale.SYSTEM) {
                cloudMode = CloudMode.OFFLINE;
            }
        }
        // Precedence: kids mode forces OFFLINE. Otherwise a missing token asks for sign-in unless
        // consent was declined. Then GRANTED means CLOUD, UNKNOWN means ASK_CONSENT and anything
        // else means CLOUD_OFF. Example: not kids, token stored, consent UNKNOWN gives
        // ASK_CONSENT; no token with DECLINED gives CLOUD_OFF.
        if (cloudMode == null) {
            if (kidsMode) {
                cloudMode = CloudMode.OFFLINE;
            } else if (!hasToken && consent != ConsentState.DECLINED) {
                cloudMode = CloudMode.SIGN_IN;
            } else if (consent == ConsentState.GRANTED) {
                cloudMode = CloudMode.CLOUD;
            } else if (consent == ConsentState.UNKNOWN) {
                cloudMode = CloudMode.ASK_CONSENT;
            } else {
                cloudMode = CloudMode.CLOUD_OFF;
            }
        }

        // Both notes are resolved in the requested locale up front, whichever mode is used.
        final String cloudOffNote = localeContext.getString(R.string.assistant_ai_cloud_off_note, new Object[0]);
        final String signInRequired = localeContext.getString(R.string.assistant_sign_in_required, new Object[0]);

        switch (cloudMode) {
            case OFFLINE -> {
                // The offline reply is already in result.
            }
            case CLOUD -> {
                Object cloudResult;
                // Any failure, including the consent check or a server error inside
                // requestCloudCommand, is logged and falls back to the offline result instead of
                // reaching the caller.
                try {
                    cloudResult = requestCloudCommand(utterance, language, arg0);
                } catch (final Throwable t) {
                    cloudResult = new FailureResult3(t);
                }
                Throwable error = ResultBox.exceptionOrNull(cloudResult);
                if (error != null) {
                    Log.w("AssistantEngine", "Server failed, using offline parser", error);
                }
                final AssistantResult cloudReply =
                        cloudResult instanceof FailureResult3 ? null : (AssistantResult) cloudResult;
                if (cloudReply != null) {
                    return cloudReply;
                }
                // Fall back to the offline reply below.
            }
            case ASK_CONSENT -> {
                // Returns a copy of the offline result made by AssistantResult.copy with the
                // boolean argument true; every other mode passes false.
                return AssistantResult.copy(result, null, null, null, true, 24575);
            }
            case CLOUD_OFF -> {
                // When isUnderstood(result) is true the offline result is returned unchanged. Otherwise
                // an Answer with an empty first field and the cloud-off note is attached to the
                // copy.
                if (isUnderstood(result)) return result;
                final Answer answer = new Answer("", cloudOffNote, EmptyListHolder.INSTANCE);
                return AssistantResult.copy(result, null, null, answer, false, 32751);
            }
            case SIGN_IN -> {
                if (isUnderstood(result)) return result;
                // Same isUnderstood check as CLOUD_OFF, but here the localized sign-in text is passed
                // as the copy's second argument.
                return AssistantResult.copy(result, signInRequired, null, null, false, 16365);
            }
            default -> throw new UnknownStateException();
        }
        return result;
    }

    @Override
    public ByteBuffer getInputBuffer(final int index) {
        return ((MediaCodec) this.first).getInputBuffer(index);
    }

    /** Log billing event with telemetry. */
    public void logBillingEvent(final ContentMessage u, final BillingEvent ou) {
        // A null message is skipped. The log entry wraps the given base event and the message. Any
        // failure while building or sending it is only logged as a warning, so this never throws
        // to its caller.
        if (u == null) {
            return;
        }
        try {
            final BillingLogBuilder v = BillingLog.newBuilder();
            v.setBase(ou);
            v.ensureMutable();
            BillingLog.setMessage((BillingLog) v.message, u);
            final BillingLog v1 = (BillingLog) v.build();
            ((ResultHolder) this.second).logEvent(v1);
        } catch (final Throwable t) {
            BillingLogger.warn("BillingLogger", "Unable to log.", t);
        }
    }

    /** Recycles the children between the two positions, walking from one towards the other. */
    public void recycleChildren(final ViewRecycler recycler, final int start, final int end) {
        // Always visits the higher index first, so if recycling shifts later children, no index
        // still to visit is affected. With end > start it recycles end-1 down to start (start 0,
        // end 3 gives 2, 1, 0). With start > end it recycles start down to end+1 (start 4, end 2
        // gives 4, 3). Equal positions do nothing, and null children are skipped.
        final BaseLayoutManager manager = (PivotLayoutManager) this.first;
        final LayoutInfo info = (LayoutInfo) this.second;
        if (start != end) {
            if (end > start) {
                int index = end - 1;
                if (start <= index) {
                    while (true) {
                        final View view = info.layoutManager.childAt(index);
                        if (view != null) {
                            manager.recycleView(view, recycler);
                        }
                        if (index == start) {
                            return;
                        }
                        index--;
                    }
                }
            } else {
                final int stop = end + 1;
                int index = start;
                if (stop <= index) {
                    while (true) {
                        final View view = info.layoutManager.childAt(index);
                        if (view != null) {
                            manager.recycleView(view, recycler);
                        }
                        if (index == stop) {
                            return;
                        }
                        index--;
                    }
                }
            }
        }
    }

    /** Log billing event with a new event code and an optional timestamp. */
    public void logBillingEventWithTime(final ContentMessage u, final int p, final long l, final boolean b) {
        try {
            // The new event code is written into the stored base event and kept in first for later
            // calls. A non-zero timestamp goes only into the copy sent with this message; 0 sends
            // the stored event as is.
            final MessageBuilder wr = (OperationBuilder) ((BillingEvent) this.first).toBuilder();
            wr.ensureMutable();
            BillingEvent.setEventCode((BillingEvent) wr.message, p);
            this.first = (BillingEvent) wr.build();
            // The message is rebuilt through builders: the payload's value is set to b and the
            // rebuilt payload becomes the message's content.
            final MessageBuilder wr2 = (ContentMessageBuilder) u.toBuilder();
            final MessageBuilder wr3 = (ContentBuilderB) u.getContent().toBuilder();
            wr3.ensureMutable();
            ContentSpec.setValue((ContentSpec) wr3.message, b);
            wr2.ensureMutable();
            ContentMessage.setContent((ContentMessage) wr2.message, (ContentSpec) wr3.build());
            final ContentMessage u2 = (ContentMessage) wr2.build();
            final BillingEvent ol;
            if (l == 0L) {
                ol = (BillingEvent) this.first;
            } else {
                final MessageBuilder wrB = (OperationBuilder) ((BillingEvent) this.first).toBuilder();
                wrB.ensureMutable();
                BillingEvent.setTimestamp((BillingEvent) wrB.message, l);
                ol = (BillingEvent) wrB.build();
            }
            this.logBillingEvent(u2, ol);
        } catch (final Throwable t) {
            BillingLogger.warn("BillingLogger", "Unable to log.", t);
        }
    }

    public void logBillingStatus(final BillingStatus v) {
        try {
            // Logs the status against the current base event in first. Unlike logBillingEvent and
            // logBillingItem, there is no early return for a null argument.
            final ResultHolder lli = (ResultHolder) this.second;
            final BillingLogBuilder v2 = BillingLog.newBuilder();
            v2.setBase((BillingEvent) this.first);
            v2.ensureMutable();
            BillingLog.setStatus((BillingLog) v2.message, v);
            lli.logEvent((BillingLog) v2.build());
        } catch (final Throwable t) {
            BillingLogger.warn("BillingLogger", "Unable to log.", t);
        }
    }

    /** Log billing item. */
    public void logBillingItem(final BillingItem p) {
        // A null item returns before any builder work.
        if (p == null) {
            return;
        }
        try {
            final BillingLogBuilder v = BillingLog.newBuilder();
            v.setBase((BillingEvent) this.first);
            v.ensureMutable();
            BillingLog.setItem((BillingLog) v.message, p);
            ((ResultHolder) this.second).logEvent((BillingLog) v.build());
        } catch (final Throwable t) {
            BillingLogger.warn("BillingLogger", "Unable to log.", t);
        }
    }

    /** Stores the trigger URI's source and timestamp in the persisted URI sources. */
    public void recordTriggerUri() {
        // Reads the persisted source-to-timestamp map and puts this trigger's entry, replacing any
        // earlier timestamp for the same source. It then writes the whole map back as two parallel
        // arrays, where ids[i] pairs with timestamps[i]. requireInitialized guards each access to
        // the store.
        final MeasurementService service = (MeasurementService) ((TriggerRegistrar) this.second).service;
        final MeasurementStorage store = service.storage;
        MeasurementService.requireInitialized(store);
        final SparseArray sources = store.getUriSources();
        final TriggerUri triggerUri = (TriggerUri) this.first;
        sources.put(triggerUri.source, triggerUri.timestamp);
        final MeasurementStorage store1 = service.storage;
        MeasurementService.requireInitialized(store1);
        final int[] ids = new int[sources.size()];
        final long[] timestamps = new long[sources.size()];
        // Example: entries {3:100, 7:250} become uriSources [3, 7] and uriTimestamps [100, 250],
        // following the SparseArray's ascending key order.
        for (int i = 0; i < sources.size(); i++) {
            ids[i] = sources.keyAt(i);
            timestamps[i] = (Long) sources.valueAt(i);
        }
        final Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", ids);
        bundle.putLongArray("uriTimestamps", timestamps);
        store1.uriSourceBundle.store(bundle);
    }

    /** Log a purchase message. */
    public void logBillingPurchase(final EventMessage u, final BillingEvent ou) {
        try {
            // Uses the base event passed in rather than the one in first, and does no null check
            // on the message.
            final BillingLogBuilder v = BillingLog.newBuilder();
            v.setBase(ou);
            v.ensureMutable();
            BillingLog.setEventMessage((BillingLog) v.message, u);
            ((ResultHolder) this.second).logEvent((BillingLog) v.build());
        } catch (final Throwable t) {
            BillingLogger.warn("BillingLogger", "Unable to log.", t);
        }
    }

    /** Resolves channel commands and fills in the spoken reply for sleep, seek and channel actions. */
    public AssistantResult resolveActions(final AssistantResult result, final String language) {
        // Rewrites the reply in three passes. First, channel commands become OpenChannel or
        // SilentAction with matching speech. Next, the first sleep-timer command may replace the
        // speech, and last the first seek action may. A later pass overwrites earlier speech, so a
        // seek reply wins over sleep and channel replies.
        final Context ctx = (Context) this.first;
        final TypedHolder localeHolder = this.localizedContext(language);
        final Context localeCtx = (Context) localeHolder.primary;
        String speech = result.speech;
        final Iterable actions = result.actions;
        final ArrayList resolved = new ArrayList(CollectionUtils3.capacityFor(actions, 10));
        for (final Object o : actions) {
            ReplyAction a = (ReplyAction) o;
            if (a instanceof ChannelCommand) {
                final List channels = ChannelLookup.channelDefinitions;
                final Object commandsEngine = VoiceCommands.KNOWN_APPS;
                final ChannelCommand channelAction = (ChannelCommand) a;
                final String channelQuery = channelAction.name;
                final String requestedNumber = channelAction.number;
                final String channelName = channelAction.name;
                // The directory is searched by the normalized spoken name. Without an entry or
                // display name, the label falls back to the formatted channel number for numeric
                // names (empty when no number was given), or to the raw name otherwise.
                final Channel2 entry = ChannelLookup.findChannel(VoiceCommands.normalizeText(channelQuery));
                String label;
                if (entry == null || (label = entry.display) == null) {
                    if (StringUtils.isNumeric(channelName)) {
                        String numberLabel = null;
                        if (requestedNumber != null) {
                            numberLabel = localeCtx.getString(R.string.assistant_channel_number, requestedNumber);
                        }
                        if (numberLabel == null) {
                            numberLabel = "";
                        }
                        label = numberLabel;
                    } else {
                        label = channelName;
                    }
                }

                // Target resolution is timed with the elapsed-realtime clock, and the duration is
                // logged together with the target.
                final long t0 = SystemClock.elapsedRealtime();
                final List targets = ChannelOpener.PROVIDERS;
                final LauncherUtils2 target = ChannelOpener.resolveTarget(ctx, entry, requestedNumber);
                final long dt = SystemClock.elapsedRealtime() - t0;
                Log.w("AssistantEngine", "channel '" + channelName + "' \u2192 " + target + " in " + dt + " ms");

                // LiveChannelTarget and PreviewTarget open directly. AppEntry4 opens through the
                // named app, and a numeric label mentions only the app. NotFoundState turns the
                // action silent with a not-found reply, and any other target type throws.
                if (!(target instanceof LiveChannelTarget) && !(target instanceof PreviewTarget)) {
                    if (!(target instanceof AppEntry4)) {
                        if (!target.equals(NotFoundState.INSTANCE)) {
                            throw new UnknownStateException();
                        }
                        speech = localeCtx.getString(R.string.assistant_reply_channel_not_found, label);
                        a = SilentAction.INSTANCE;
                    } else {
                        speech = StringUtils.isNumeric(label)
                                ? localeCtx.getString(R.string.assistant_reply_opening_app, ((AppEntry4) target).label)
                                : localeCtx.getString(R.string.assistant_reply_channel_in_app, label,
                                        ((AppEntry4) target).label);
                        a = new OpenChannel(target, label);
                    }
                } else {
                    speech = localeCtx.getString(R.string.assistant_reply_opening_channel, label);
                    a = new OpenChannel(target, label);
                }
            }
            resolved.add(a);
        }

        SleepTimerCommand sleepCommand = null;
        for (final Object o : resolved) {
            if (o instanceof SleepTimerCommand) {
                sleepCommand = (SleepTimerCommand) o;
                break;
            }
        }
        if (sleepCommand != null) {
            final String cmd = sleepCommand.command;
            // Switches on the hash first and confirms with equals, so another string with the same
            // hash changes nothing. Commands without a case leave the speech as parsed.
            switch (cmd.hashCode()) {
                case -1367724422: // cancel
                    if (cmd.equals("cancel")) {
                        // Cancel changes the speech only when no timer is running; otherwise the
                        // parsed speech stays.
                        if (SleepTimer.getRemainingMillis(ctx) == null) {
                            speech = localeCtx.getString(R.string.assistant_reply_sleep_none, new Object[0]);
                        }
                    }
                    break;
                case -892481550: // status
                    if (cmd.equals("status")) {
                        final Number remaining = SleepTimer.getRemainingMillis(ctx);
                        // Example: 61000 ms left gives (61000 + 59999) / 60000 = 2 minutes, passed
                        // as 120 seconds; exactly 60000 ms gives 60.
                        if (remaining != null) {
                            // Round up to whole minutes, expressed in seconds.
                            speech = localeCtx.getString(
                                    R.string.assistant_reply_sleep_left,
                                    localeHolder.formatDuration(
                                            (int) ((remaining.longValue() + 59999) / 60000 * 60)));
                        } else {
                            speech = localeCtx.getString(R.string.assistant_reply_sleep_none, new Object[0]);
                        }
                    }
                    break;
                case 109270: // now
                    if (cmd.equals("now")) {
                        speech = localeCtx.getString(R.string.assistant_reply_sleep_now, new Object[0]);
                    }
                    break;
                case 113762: // set
                    if (cmd.equals("set")) {
                        // A missing minute count defaults to 30, formatted as 1800 seconds;
                        // executeAction schedules with the same default.
                        final Integer min = sleepCommand.minutes;
                        speech = localeCtx.getString(
                                R.string.assistant_reply_sleep_set,
                                localeHolder.formatDuration((min != null ? min.intValue() : 30) * 60));
                    }
                    break;
                default:
                    break;
            }
        }

        SeekAction seekRef = null;
        for (final Object o : resolved) {
            if (o instanceof SeekAction) {
                seekRef = (SeekAction) o;
                break;
            }
        }
        if (seekRef != null) {
            // Negative seconds pick the backward reply with the absolute value, so -30 reads as 30
            // seconds back; zero counts as forward.
            final int seconds = seekRef.seconds;
            speech = localeCtx.getString(
                    seconds >= 0 ? R.string.assistant_reply_seek_forward : R.string.assistant_reply_seek_back,
                    localeHolder.formatDuration(Math.abs(seconds)));
        }
        // The returned copy carries the final speech and the resolved list; nothing after this
        // line changes it.
        final AssistantResult resolvedResult = AssistantResult.copy(result, speech, resolved, null, false, 32761);

        // The only action that is neither silent nor an acknowledgement, if there is exactly one.
        Object singleActionObj = null;
        boolean found = false;
        // Example: [AcknowledgeAction, LaunchAppAction] yields the launch action, while
        // [LaunchAppAction, SearchQuery] yields null because a second candidate clears it.
        for (final Object element : resolved) {
            if (element instanceof SilentAction || element instanceof AcknowledgeAction) {
                continue;
            }
            if (found) {
                singleActionObj = null;
                break;
            }
            singleActionObj = element;
            found = true;
        }
        final SearchQuery handedQuery = singleActionObj instanceof SearchQuery ? (SearchQuery) singleActionObj : null;
        if (handedQuery != null && AppHelpers2.equalsNullSafe(handedQuery.target, "youtube")) {
            StringUtils.isNumeric(handedQuery.query);
        }
        return resolvedResult;
    }

    @Override
    public void flush() {
        ((MediaCodec) this.first).flush();
    }

    @Override
    public Object get() {
        // Tag 10 builds a CreationContext from the context holder and a time source. Tag 15 builds
        // an SQLiteEventStore with fresh clocks, the default StoreConfig, the resolved schema and
        // the package-name provider, which stays unresolved. Every other tag builds a BackendFactory.
        // Each call creates a new object.
        switch (this.tag) {
            case 10: {
                final Context context = (Context) ((ContextHolder) this.first).context;
                final TimeSource timeSource = (TimeSource) ((Provider) this.second).get();
                return new CreationContext(context, timeSource);
            }
            case 15: {
                final Batcher clock = new Batcher(26);
                final UptimeClock uptimeClock = new UptimeClock();
                final Object schema = ((LazyProvider) this.first).get();
                final LazyProvider packageName = (LazyProvider) this.second;
                final TransportBackendContext storeSchema = (TransportBackendContext) schema;
                final StoreConfig config = StoreConfig.DEFAULT;
                return new SQLiteEventStore(clock, uptimeClock, config, storeSchema, packageName);
            }
            default: {
                final Context context = (Context) ((LazyProvider) this.first).get();
                final CreationContext creationContext = (CreationContext) ((ValueBox) this.second).payload;
                return new BackendFactory(context, creationContext);
            }
        }
    }

    /** Reads the next chunk into the byte buffer at the current offset and closes the source. */
    @Override
    public void readChunk(final ChunkSource source, final int length) throws IOException {
        // second is a one-element cursor into the byte array in first. The cursor advances only
        // after the read returns, and the source is closed even when the read throws. Example:
        // reads of 4 and then 6 bytes land at offsets 0 and 4, leaving the cursor at 10.
        final int[] offset = (int[]) this.second;
        try {
            source.read((byte[]) this.first, offset[0], length);
            offset[0] += length;
        } finally {
            source.close();
        }
    }

    /** Shifts lookup entries after an insertion of {@code count} items at {@code start}. */
    public void shiftForInsert(final int start, final int count) {
        // Does nothing without a lookup array or when start is past its end. Example with 10
        // slots, start 3, count 2: slots 3..7 move to 5..9, the old values in 8 and 9 are dropped,
        // and slots 3 and 4 become -1. Every full-span entry at position 3 or later moves up by 2.
        final int[] lookup = (int[]) this.first;
        if (lookup != null && start < lookup.length) {
            final int end = start + count;
            // Grows the array first when start plus count reaches past its end. The array is read
            // again afterwards because growing replaces it.
            ensureCapacity(end);
            final int[] grown = (int[]) this.first;
            System.arraycopy(grown, start, grown, end, grown.length - start - count);
            Arrays.fill((int[]) this.first, start, end, -1);
            final List entries = (ArrayList) this.second;
            if (entries != null) {
                for (int i = entries.size() - 1; i >= 0; i--) {
                    final FullSpanEntry entry = (FullSpanEntry) ((ArrayList) this.second).get(i);
                    final int position = entry.position;
                    if (position >= start) {
                        entry.position = position + count;
                    }
                }
            }
        }
    }

    @Override
    public void release() {
        // Stops the codec first only on API 30 through 32. If stop throws, the codec is still
        // deregistered on API 35 and later and released before the exception is rethrown, so
        // release runs on both paths.
        final TypedArrayHolder wrapper = (TypedArrayHolder) this.second;
        final MediaCodec codec = (MediaCodec) this.first;
        int sdk;
        try {
            sdk = Util.SDK_INT;
            if (sdk >= 30 && sdk < 33) {
                codec.stop();
            }
        } catch (Throwable e) {
            if (Util.SDK_INT >= 35 && wrapper != null) {
                wrapper.removeMediaCodec(codec);
            }
            codec.release();
            throw e;
        }
        if (sdk >= 35 && wrapper != null) {
            wrapper.removeMediaCodec(codec);
        }
        codec.release();
    }

    /** Creates the marker file named by {@code first} in the store's directory. */
    public void createMarker() {
        // createNewFile returns false without error when the marker already exists, so repeated
        // calls leave the existing file in place. Only an IOException is caught and logged.
        final String name = (String) this.first;
        try {
            final FileStore store = (FileStore) this.second;
            new File((File) store.rootDir, name).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(name), e);
        }
    }

    @Override
    public Object supply() {
        // Builds a new player on every call, from a config freshly supplied by the supplier in
        // second (the config carries the wrapped context).
        final Context context = (Context) ((ContextHolder) this.first).context;
        final ServiceConfig config = (ServiceConfig) ((InstanceSupplier) this.second).supply();
        return new VideoPlayer(config);
    }

    /** Grows the lookup array (filled with -1) so that {@code position} is a valid index. */
    public void ensureCapacity(final int position) {
        // A missing array is created with max(position, 10) + 1 slots: position 4 gives 11 and
        // position 40 gives 41. An existing array doubles until position fits, so 11 slots with
        // position 30 grow to 22 and then 44. Old values are copied and only the new tail is
        // filled with -1.
        final int[] lookup = (int[]) this.first;
        if (lookup == null) {
            final int[] created = new int[Math.max(position, 10) + 1];
            this.first = created;
            Arrays.fill(created, -1);
            return;
        }
        if (position >= lookup.length) {
            int length;
            for (length = lookup.length; length <= position; length *= 2) {}
            final int[] grown = new int[length];
            this.first = grown;
            System.arraycopy(lookup, 0, grown, 0, lookup.length);
            Arrays.fill(grown, lookup.length, grown.length, -1);
        }
    }

    /**
     * The offset is always 0, so size counts from the start of the input buffer;
     * queueSecureInputBuffer does the same.
     */
    @Override
    public void queueInputBuffer(final int index, final int size, final long presentationTimeUs, final int flags) {
        ((MediaCodec) this.first).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    public void recycleFromStart(final ViewRecycler recycler, final LayoutRequest request) {
        // Scans children from index 0. The first child whose decorated or transformed end passes
        // the limit stops the scan, and all children before it are recycled. Example: limit 0 and
        // ends -40, -10, 30 recycle children 0 and 1. If no child passes, nothing is recycled.
        final int limit = -request.startOffset;
        final LayoutInfo info = (LayoutInfo) this.second;
        final BaseLayoutManager manager = info.layoutManager;
        final int count = manager.childCount();
        for (int i = 0; i < count; i++) {
            final View view = manager.childAt(i);
            if (view != null && (info.orientationHelper.getDecoratedEnd(view) > limit
                    || info.orientationHelper.getTransformedEndWithDecoration(view) > limit)) {
                recycleChildren(recycler, 0, i);
                break;
            }
        }
    }

    /** Log billing event with default timestamp. */
    public void logBillingEventDefault(final ContentMessage c) {
        try {
            this.logBillingEvent(c, (BillingEvent) this.first);
        } catch (final Throwable t) {
            BillingLogger.warn("BillingLogger", "Unable to log.", t);
        }
    }

    /** Builds a context (and holder) localized for a locale tag. */
    public TypedHolder localizedContext(final String locale) {
        // The configuration is copied before setLocale, so the original context keeps its locale
        // and only the returned context resolves resources in the requested one. The TypedHolder
        // carries that context as primary, plus the Locale. Example: "vi-VN" yields a context that
        // loads vi-VN resources where they exist.
        final Locale l = Locale.forLanguageTag(locale);
        final Context ctx = (Context) this.first;
        final Configuration cfg = new Configuration(ctx.getResources().getConfiguration());
        cfg.setLocale(l);
        final Context localized = ctx.createConfigurationContext(cfg);
        return new TypedHolder(2, localized, l);
    }

    /** Classifies a failed trigger registration and either retries later or drops the URI. */
    public void onTriggerFailure(final Throwable e) {
        final TriggerUri triggerUri = (TriggerUri) this.first;
        final TriggerRegistrar registrar = (TriggerRegistrar) this.second;
        // Must run on the registrar's worker thread, and the in-progress flag is cleared before
        // the outcome is decided.
        registrar.assertWorkerThread();
        registrar.registrationInProgress = false;
        final MeasurementService service = (MeasurementService) registrar.service;
        final MeasurementConfig config = service.config;
        final LogSink logger = service.log;
        final boolean classify = config.isEnabled(null, FeatureFlags.CLASSIFY_TRIGGER_ERRORS);
        // 1: retriable, 2: retry with back-off, 3: drop
        int category = 2;
        // With classification off, or with a null message, the category stays 2.
        // IllegalStateException, a message containing "garbage collected", or a
        // ServiceUnavailableException give 1, also flagging background restriction when the
        // message contains Background. A SecurityException whose message does not end in
        // READ_DEVICE_CONFIG gives 3. Anything else stays 2.
        if (classify) {
            final String message = e.getMessage();
            registrar.backgroundRestricted = false;
            if (message != null) {
                if (!(e instanceof IllegalStateException) && !message.contains("garbage collected")
                        && !e.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (e instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        category = 3;
                    }
                } else {
                    if (message.contains("Background")) {
                        registrar.backgroundRestricted = true;
                    }
                    category = 1;
                }
            }
        }
        // After the decrement, 0 takes the retriable path at the bottom, 1 the back-off path and 2
        // the drop path.
        if (--category != 0) {
            if (category != 1) {
                MeasurementService.requireLogger(logger);
                logger.error.logPair(LogSink.safeArg(service.appInfo().appId()), e,
                        "registerTriggerAsync failed. Dropping URI. App ID, Throwable");
                // A dropped URI is still recorded with its source and timestamp. The delay is then
                // reset to 1 second and the next pending trigger is registered.
                recordTriggerUri();
                registrar.retryDelaySeconds = 1;
                registrar.registerNextTrigger();
                return;
            }
            registrar.pendingTriggerUris().add(triggerUri);
            // Once the delay has grown past the configured maximum, the URI is re-queued and the
            // delay reset, but no retry is scheduled here.
            if (registrar.retryDelaySeconds > ((Integer) FeatureFlags.MAX_RETRY_DELAY_SECONDS.get(null)).intValue()) {
                registrar.retryDelaySeconds = 1;
                MeasurementService.requireLogger(logger);
                logger.warn.logPair(LogSink.safeArg(service.appInfo().appId()),
                        LogSink.safeArg(e.toString()),
                        "registerTriggerAsync failed. May try later. App ID, throwable");
                return;
            }
            MeasurementService.requireLogger(logger);
            logger.warn.logTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable",
                    LogSink.safeArg(service.appInfo().appId()),
                    LogSink.safeArg(String.valueOf(registrar.retryDelaySeconds)),
                    LogSink.safeArg(e.toString()));
            final int delay = registrar.retryDelaySeconds;
            if (registrar.retryTask == null) {
                registrar.retryTask = new DelayedRunnable(registrar, service, 1);
            }
            // Schedules a retry after the current delay and then doubles it, so successive
            // failures wait 1, 2, 4, 8 seconds and so on until the maximum is passed. The
            // DelayedRunnable is created once and reused.
            registrar.retryTask.schedule(delay * 1000L);
            final int current = registrar.retryDelaySeconds;
            registrar.retryDelaySeconds = current + current;
            return;
        }
        MeasurementService.requireLogger(logger);
        logger.warn.logPair(LogSink.safeArg(service.appInfo().appId()),
                LogSink.safeArg(e.toString()),
                "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable");
        // Retriable errors reset the delay and re-queue the URI, but schedule no retry themselves.
        registrar.retryDelaySeconds = 1;
        registrar.pendingTriggerUris().add(triggerUri);
    }

    public void recycleFromEnd(final ViewRecycler recycler, final LayoutRequest request) {
        final LayoutInfo info = (LayoutInfo) this.second;
        // Mirror of recycleFromStart. It scans from the last child down, and the first child whose
        // start lies before the limit keeps itself and every lower child. Example: 5 children with
        // child 2 found first call recycleChildren with 4 and 2, which recycles children 4 and 3.
        final int limit = info.orientationHelper.getEndAfterPadding() + request.endOffset;
        final BaseLayoutManager manager = info.layoutManager;
        final int last = manager.childCount() - 1;
        for (int i = last; -1 < i; i--) {
            final View view = manager.childAt(i);
            if (view != null && (info.orientationHelper.getDecoratedStart(view) < limit
                    || info.orientationHelper.getTransformedStartWithDecoration(view) < limit)) {
                recycleChildren(recycler, last, i);
                break;
            }
        }
    }

    @Override
    public void queueSecureInputBuffer(final int index, final CryptoData data, final long presentationTimeUs,
            final int flags) {
        ((MediaCodec) this.first).queueSecureInputBuffer(index, 0, data.cryptoInfo, presentationTimeUs, flags);
    }

    public boolean isCloudAiAllowed() {
        // Looser than hasCloudAiConsent: UNKNOWN consent also counts, and only kids mode or
        // DECLINED block.
        return !this.isKidsModeEnabled()
                && AssistantUtils2.readConsentState((Context) this.first) != ConsentState.DECLINED;
    }

    @Override
    public void setOnFrameRenderedListener(final FrameRenderedListener listener, final Handler handler) {
        ((MediaCodec) this.first).setOnFrameRenderedListener(new ListenerAdapter(this, listener, 1), handler);
    }

    /** Sends the utterance to the cloud assistant and parses its reply. */
    public AssistantResult requestCloudCommand(String utterance, String language, boolean audioRequested)
            throws JSONException {
        // Throws before any network work unless hasCloudAiConsent holds; in parseAssistantCommand
        // this surfaces as an ordinary failure that falls back offline.
        if (this.hasCloudAiConsent() == false) {
            throw new IllegalStateException("Cloud AI without the AI consent");
        }
        final JSONArray apps = new JSONArray();
        for (AppInfo2 app2 : (List<AppInfo2>) getInstalledApps()) {
            apps.put(new JSONObject().put("label", app2.label).put("package", app2.packageName));
        }
        // Body shape: {"text": utterance, "locale": language, "context": {"installedApps":
        // [{"label", "package"}, ...], "kids": boolean}}, plus "wantAudio": true only when audio
        // was requested.
        final JSONObject body = new JSONObject()
                .put("text", utterance)
                .put("locale", language)
                .put("context", new JSONObject()
                        .put("installedApps", apps)
                        .put("kids", this.isKidsModeEnabled()));
        if (audioRequested) {
            body.put("wantAudio", true);
        }
        final JSONObject response = ApiClient.postJson(((ApiClient) this.second), "/v1/assistant/command", body);
        // A reply without ok set to true becomes an IllegalStateException carrying the server's
        // message. org.json's optString returns an empty string rather than null, so "server
        // error" is used only when the error object itself is absent.
        if (response.optBoolean("ok") == false) {
            final JSONObject error = response.optJSONObject("error");
            String message = error != null ? error.optString("message") : null;
            if (message == null) message = "server error";
            throw new IllegalStateException(message.toString());
        }
        return parseResponse(utterance, response);
    }

    /** Execute a ReplyAction. */
    public boolean executeAction(final ReplyAction action) {
        // Dispatches on the action's class and returns whether it was carried out. SilentAction
        // and AcknowledgeAction succeed without doing anything, and any unhandled class throws
        // UnknownStateException.
        final Context context = (Context) this.first;
        if (action instanceof LaunchAppAction) {
            return LauncherHelper.launchApp(context, ((LaunchAppAction) action).pkg);
        }
        if (action instanceof SearchQuery) {
            final SearchQuery v2 = (SearchQuery) action;
            final String target = v2.target;
            final String query = v2.query;
            // A global search tries the web-search, global-search and browser-URL intents in that
            // order. launchFirstAvailable receives them with the unsupported-search text as its
            // third argument.
            if (AppHelpers2.equalsNullSafe(target, "global")) {
                final Intent[] intents = {
                    new Intent("android.intent.action.WEB_SEARCH").putExtra("query", query),
                    new Intent("android.search.action.GLOBAL_SEARCH").putExtra("query", query),
                    new Intent("android.intent.action.VIEW",
                            Uri.parse("https://www.google.com/search?q=" + Uri.encode(query)))
                };
                return LauncherHelper.launchFirstAvailable(
                        context,
                        ArrayUtils.asList(intents),
                        context.getString(R.string.device_search_unsupported));
            }
            // A store search prefers the market URI in the com.android.vending package, then the
            // web URL in that package, then the web URL for any handler.
            if (AppHelpers2.equalsNullSafe(target, "play_store")) {
                final Uri encoded = Uri.parse("https://play.google.com/store/search?q="
                        + Uri.encode(query) + "&c=apps");
                return LauncherHelper.launchFirstAvailable(
                        context,
                        ArrayUtils.asList(new Intent[]{
                                new Intent("android.intent.action.VIEW",
                                                Uri.parse("market://search?q=" + Uri.encode(query) + "&c=apps"))
                                        .setPackage("com.android.vending"),
                                new Intent("android.intent.action.VIEW", encoded).setPackage("com.android.vending"),
                                new Intent("android.intent.action.VIEW", encoded)
                        }),
                        context.getString(R.string.device_store_open_failed));
            }
            // Any other search target goes to the on-device search.
            return LauncherHelper.searchOnDevice(context, query);
        }
        if (!(action instanceof KeyAction)) {
            if (action instanceof VolumeStep) {
                final VolumeStep z = (VolumeStep) action;
                final RemoteKey key;
                if (AppHelpers2.equalsNullSafe(z.direction, "up")) {
                    key = RemoteKey.VOL_UP;
                } else if (AppHelpers2.equalsNullSafe(z.direction, "down")) {
                    key = RemoteKey.VOL_DOWN;
                } else {
                    key = RemoteKey.MUTE;
                }
                // Mute is pressed once. Up and down press the key a number of times bounded to
                // 1..15 by clampInt, so 20 steps give 15 presses.
                int n = key == RemoteKey.MUTE ? 1 : PlayerUtils.clampInt(z.steps, 1, 15);
                IndexRange range3 = new IndexRange(1, n, 1);
                // Press the key n times; stop and report failure as soon as one press fails.
                if (!(range3 instanceof Collection) || !((Collection) range3).isEmpty()) {
                    Iterator it = range3.iterator();
                    do {
                        if (!((IntRangeIterator) it).hasNext) {
                            return true;
                        }
                        ((IntRangeIterator) it).nextInt();
                    } while (KeyActionHelper.performKeyAction(context, key));
                    return false;
                }
            } else if (action instanceof SettingsAction) {
                final HomeSettingsTarget target2;
                String screen = ((SettingsAction) action).screen;
                // Unrecognized screen names open the main settings page.
                switch (screen) {
                    case "wifi" -> target2 = HomeSettingsTarget.WIFI;
                    case "bluetooth" -> target2 = HomeSettingsTarget.BLUETOOTH;
                    case "sound" -> target2 = HomeSettingsTarget.SOUND;
                    case "display" -> target2 = HomeSettingsTarget.DISPLAY;
                    case "apps" -> target2 = HomeSettingsTarget.APPS;
                    case "date" -> target2 = HomeSettingsTarget.DATE;
                    case "accessibility" -> target2 = HomeSettingsTarget.ACCESSIBILITY;
                    default -> target2 = HomeSettingsTarget.MAIN;
                }
                return LauncherHelper.openSettingsPage(context, target2);
            } else if (action instanceof LauncherCommandAction) {
                final LauncherCommandAction p = (LauncherCommandAction) action;
                final Intent intent;
                final String commandStr = p.command;
                // Layout and theme commands both open personalization on the look section, and
                // open_all_apps opens the app list. Every other command goes to the home activity
                // with the command as an extra.
                switch (commandStr) {
                    case "change_layout":
                    case "change_theme":
                        intent = new Intent(context, PersonalizeActivity.class)
                                .putExtra("extra_layout", p.layout)
                                .putExtra("extra_section", "look");
                        break;
                    case "open_all_apps":
                        intent = new Intent(context, AllAppsActivity.class);
                        break;
                    default:
                        intent = new Intent(context, MainActivity.class)
                                .setAction("android.intent.action.MAIN")
                                .addCategory("android.intent.category.HOME")
                                .putExtra("extra_launcher_command", p.command);
                        break;
                }
                Object obj;
                try {
                    // Extra flags are added before the start. Any exception from startActivity
                    // becomes a false return instead of propagating.
                    context.startActivity(intent.addFlags(268435456));
                    obj = Unit.instance;
                } catch (final Throwable t) {
                    obj = new FailureResult3(t);
                }
                return !(obj instanceof FailureResult3);
            } else if (action instanceof OpenUrlAction) {
                final String url = ((OpenUrlAction) action).url;
                if (!StringUtil.startsWith(url, "https://", false) && !StringUtil.startsWith(url, "http://", false)) {
                    return false;
                }
                if (LinkPolicy.isAllowed(context, url, null)) {
                    return LauncherHelper.launchFirstAvailable(
                            context,
                            Collections.singletonList(new Intent("android.intent.action.VIEW", Uri.parse(url))),
                            context.getString(R.string.assistant_no_browser));
                }
                return false;
            } else if (action instanceof OpenChannel) {
                final List targets = ChannelOpener.PROVIDERS;
                return ChannelOpener.openTarget(context, ((OpenChannel) action).target);
            } else if (action instanceof ChannelCommand) {
                final List targets = ChannelOpener.PROVIDERS;
                final List channels = ChannelLookup.channelDefinitions;
                final Object commandsEngine = VoiceCommands.KNOWN_APPS;
                // A raw channel command resolves its target the same way resolveActions does, but
                // without the timing log or reply text.
                final ChannelCommand n = (ChannelCommand) action;
                return ChannelOpener.openTarget(
                        context,
                        ChannelOpener.resolveTarget(
                                context,
                                ChannelLookup.findChannel(VoiceCommands.normalizeText(n.name)),
                                n.number));
            } else if (action instanceof SeekAction) {
                return AppUtils4.seekMediaPlayback(context, ((SeekAction) action).seconds);
            } else if (action instanceof SleepTimerCommand) {
                // Sleep commands always report success. status has no case here and only affects
                // the speech in resolveActions.
                final SleepTimerCommand x = (SleepTimerCommand) action;
                final String commandStr = x.command;
                switch (commandStr.hashCode()) {
                    case -1367724422:
                        if (commandStr.equals("cancel")) {
                            final Handler sh = SleepTimer.handler;
                            final Context applicationContext = context.getApplicationContext();
                            // Cancel reads the remaining time, removes the end_at and warned
                            // entries from the ts_sleep_timer preferences and cancels all
                            // scheduled timer work.
                            SleepTimer.getRemainingMillis(applicationContext);
                            applicationContext.getSharedPreferences("ts_sleep_timer", 0).edit()
                                    .remove("end_at").remove("warned").apply();
                            SleepTimer.cancelAll(applicationContext);
                        }
                        break;
                    case 109270:
                        if (commandStr.equals("now")) {
                            final Handler sh = SleepTimer.handler;
                            // now schedules the end 4 seconds ahead. set schedules the given
                            // minutes ahead, or 30 minutes (1,800,000 ms) when none were given.
                            SleepTimer.schedule(context, System.currentTimeMillis() + 4000L);
                        }
                        break;
                    case 113762:
                        if (commandStr.equals("set")) {
                            final Handler sh = SleepTimer.handler;
                            final Integer min = x.minutes;
                            SleepTimer.schedule(context,
                                    (min != null ? min.intValue() : 30) * 60000L + System.currentTimeMillis());
                        }
                        break;
                    default:
                        break;
                }
                return true;
            } else if (action instanceof AcknowledgeAction) {
                return true;
            } else if (!AppHelpers2.equalsNullSafe(action, SilentAction.INSTANCE)) {
                throw new UnknownStateException();
            }
            return true;
        }

        // Key action path (KeyAction)
        final String keyName = ((KeyAction) action).key;
        // Key names that RemoteKey.Companion.fromWire does not know give false instead of throwing.
        final RemoteKey key = RemoteKey.Companion.fromWire(keyName);
        if (key != null) {
            return KeyActionHelper.performKeyAction(context, key);
        }
        return false;
    }

    @Override
    public void renderOutputBuffer(final int index, final long renderTimeNs) {
        ((MediaCodec) this.first).releaseOutputBuffer(index, renderTimeNs);
    }

    /** Adds a value under the key; a new key's entry is linked at the tail. */
    public void put(final PoolKey key, final Object value) {
        // A new key gets a node linked just before the head, at the tail of the circular list. An
        // existing key leaves its node in place and hands the passed key back through offer.
        // Values for one key stack up in a list, and take and removeLast pop the most recently
        // added value.
        final HashMap entries = (HashMap) this.second;
        CircularNode node = (CircularNode) entries.get(key);
        if (node == null) {
            node = new CircularNode(key);
            node.prev = node;
            final CircularNode head = (CircularNode) this.first;
            node.prev = head.prev;
            node.next = head;
            head.prev = node;
            node.prev.next = node;
            entries.put(key, node);
        } else {
            key.offer();
        }
        if (node.values == null) {
            node.values = new ArrayList<>();
        }
        node.values.add(value);
    }

    /** Moves the key's entry to the head and removes its last value, or returns null. */
    public Object take(final PoolKey key) {
        // Always moves the key's node right after the head, marking it most recently used, even
        // when it holds no values; an unknown key first gets a node in the map. Returns the last
        // value added for the key, or null when none remain.
        final HashMap entries = (HashMap) this.second;
        CircularNode node = (CircularNode) entries.get(key);
        if (node == null) {
            node = new CircularNode(key);
            entries.put(key, node);
        } else {
            key.offer();
        }
        final CircularNode prev = node.prev;
        prev.next = node.next;
        node.next.prev = prev;
        final CircularNode head = (CircularNode) this.first;
        node.prev = head;
        node.next = head.next;
        node.next.prev = node;
        node.prev.next = node;
        final ArrayList values = node.values;
        int size;
        if (values != null) {
            size = values.size();
        } else {
            size = 0;
        }
        if (size > 0) {
            return node.values.remove(size - 1);
        }
        return null;
    }

    /** Log billing event with a flag and an optional timestamp. */
    public void logBillingEventWithFlag(final ContentMessage u, final long l, final boolean b) {
        // Sets the payload value to b in a rebuilt copy of the message and leaves the stored base
        // event unchanged. The sent event gets a timestamp only when l is non-zero.
        try {
            final MessageBuilder wr = (ContentMessageBuilder) u.toBuilder();
            final MessageBuilder wr1 = (ContentBuilderB) u.getContent().toBuilder();
            wr1.ensureMutable();
            ContentSpec.setValue((ContentSpec) wr1.message, b);
            wr.ensureMutable();
            ContentMessage.setContent((ContentMessage) wr.message, (ContentSpec) wr1.build());
            final ContentMessage u1 = (ContentMessage) wr.build();
            final BillingEvent ol;
            if (l == 0L) {
                ol = (BillingEvent) this.first;
            } else {
                final MessageBuilder wr2 = (OperationBuilder) ((BillingEvent) this.first).toBuilder();
                wr2.ensureMutable();
                BillingEvent.setTimestamp((BillingEvent) wr2.message, l);
                ol = (BillingEvent) wr2.build();
            }
            this.logBillingEvent(u1, ol);
        } catch (final Throwable t) {
            BillingLogger.warn("BillingLogger", "Unable to log.", t);
        }
    }

    /** Removes a value from the least recently used entry, dropping emptied entries on the way. */
    public Object removeLast() {
        // Walks backwards from the tail, the least recently used end. A node with values gives up
        // its last value. An empty node is unlinked, removed from the map and its key offered, and
        // the walk continues. Reaching the head means no values are left, and the result is null.
        final CircularNode head = (CircularNode) this.first;
        CircularNode last = head.prev;
        while (true) {
            final boolean reachedHead = last.equals(head);
            final Object key = last.value;
            Object removed = null;
            if (reachedHead) {
                return null;
            }
            final ArrayList values = last.values;
            int size;
            if (values != null) {
                size = values.size();
            } else {
                size = 0;
            }
            if (size > 0) {
                removed = last.values.remove(size - 1);
            }
            if (removed != null) {
                return removed;
            }
            final CircularNode prev = last.prev;
            prev.next = last.next;
            last.next.prev = prev;
            ((HashMap) this.second).remove(key);
            ((PoolKey) key).offer();
            last = last.prev;
        }
    }

    public void recycleByLayoutRequest(final ViewRecycler recycler, final LayoutRequest request) {
        // Recycles only when the request asks for it and is not infinite. Direction 1 trims from
        // the end; every other value trims from the start.
        if (request.recycle && !request.infinite) {
            if (request.layoutDirection == 1) {
                recycleFromEnd(recycler, request);
                return;
            }
            recycleFromStart(recycler, request);
        }
    }

    @Override
    public MediaFormat getOutputFormat() {
        return ((MediaCodec) this.first).getOutputFormat();
    }

    @Override
    public ByteBuffer getOutputBuffer(final int index) {
        return ((MediaCodec) this.first).getOutputBuffer(index);
    }

    /** Sends recorded audio to the cloud assistant; falls back to the offline parser without usable actions. */
    public AssistantResult requestAudioCommand(String language, boolean audioRequested, byte[] wavBytes) {
        // Consent is checked before anything is uploaded, as in requestCloudCommand.
        if (this.hasCloudAiConsent() == false) {
            throw new IllegalStateException("Cloud speech-to-text without the AI consent");
        }
        final String want = audioRequested ? "&wantAudio=1" : "";
        // The WAV bytes are posted as they are, with the locale URL-encoded in the query string
        // and &wantAudio=1 appended only when audio is requested.
        final JSONObject response = ApiClient.sendDefaults(
                ((ApiClient) this.second),
                "POST",
                "/v1/assistant/audio?locale=" + Uri.encode(language) + want,
                wavBytes,
                "audio/wav",
                true,
                null,
                null,
                0,
                null,
                928);
        if (response.optBoolean("ok") == false) {
            final JSONObject error = response.optJSONObject("error");
            // Without an error object the localized no-speech text is used. A present error object
            // always supplies its message, even an empty one, because optString never returns
            // null.
            String transcriptOr = error != null ? error.optString("message") : null;
            if (transcriptOr == null) {
                transcriptOr = ((Context) this.first).getString(R.string.assistant_server_no_speech);
            }
            throw new IllegalStateException(transcriptOr);
        }
        final String transcript = response.optString("transcript");
        // Cloud actions are used only when at least one is not a SilentAction. An empty or
        // all-silent list sends the transcript through the offline parser instead.
        final List list = parseActionList(response.optJSONArray("actions"));
        if (list.isEmpty() != true) {
            boolean onlySilent = !list.isEmpty();
            for (Object o : list) {
                if (!(o instanceof SilentAction)) {
                    onlySilent = false;
                    break;
                }
            }
            if (onlySilent == false) {
                return parseResponse(transcript, response);
            }
        }
        final Object commandsEngine = VoiceCommands.KNOWN_APPS;
        return VoiceCommands.handleCommand(transcript, getInstalledApps(), localizedContext(language), language);
    }

    @Override
    public void setOutputSurface(final Surface surface) {
        ((MediaCodec) this.first).setOutputSurface(surface);
    }

    /** Shifts lookup entries after a removal of {@code count} items at {@code start}. */
    public void shiftForRemove(final int start, final int count) {
        // Example with 10 slots, start 3, count 2: slots 5..9 move down to 3..7, and slots 8 and 9
        // become -1. Full-span entries at 3 or 4 are removed, and those at 5 or later move down by
        // 2. The list is walked from the end so removing by index never skips an entry.
        final int[] lookup = (int[]) this.first;
        if (lookup != null && start < lookup.length) {
            final int end = start + count;
            ensureCapacity(end);
            final int[] grown = (int[]) this.first;
            System.arraycopy(grown, end, grown, start, grown.length - start - count);
            final int[] shifted = (int[]) this.first;
            Arrays.fill(shifted, shifted.length - count, shifted.length, -1);
            final List entries = (ArrayList) this.second;
            if (entries != null) {
                for (int i = entries.size() - 1; i >= 0; i--) {
                    final FullSpanEntry entry = (FullSpanEntry) ((ArrayList) this.second).get(i);
                    final int position = entry.position;
                    if (position >= start) {
                        if (position < end) {
                            ((ArrayList) this.second).remove(i);
                        } else {
                            entry.position = position - count;
                        }
                    }
                }
            }
        }
    }

    @Override
    public int dequeueInputBufferIndex() {
        // A zero timeout returns at once instead of waiting for a free input buffer.
        return ((MediaCodec) this.first).dequeueInputBuffer(0L);
    }

    /** Execute a list of ReplyActions and return the AND-combined boolean. */
    public boolean executeAll(final List list) {
        // Every action runs even after an earlier one fails, because executeAction is called
        // before its result is combined. Exceptions are logged and count as false, and an empty
        // list gives true.
        boolean allExecuted = true;
        for (final Object o : list) {
            final ReplyAction action = (ReplyAction) o;
            Object result;
            try {
                result = executeAction(action);
            } catch (final Throwable t) {
                result = new FailureResult3(t);
            }
            Throwable error = ResultBox.exceptionOrNull(result);
            if (error != null) {
                Log.e("AssistantEngine", "Action failed: " + action, error);
            }
            final boolean b2 = result instanceof FailureResult3 ? false : (boolean) result;
            allExecuted = allExecuted && b2;
        }
        return allExecuted;
    }

    @Override
    public void onComplete(final PendingTask task) {
        ((Map) ((RequestTracker) this.second).pending).remove((TaskSource2) this.first);
    }

    /** Creates the extension extractor, or returns null if its class is not available. */
    public Extractor createExtension(final Object... args) {
        // Locking on the shared flag lets only one thread try loading at a time. A
        // ClassNotFoundException is remembered, so later calls return null at once. Other loading
        // errors are not remembered and are rethrown wrapped, and constructor failures become
        // IllegalStateException.
        final AtomicBoolean loadFailed = (AtomicBoolean) this.second;
        Constructor constructor;
        synchronized (loadFailed) {
            if (!((AtomicBoolean) this.second).get()) {
                try {
                    constructor = ((EventTaskB) this.first).loadConstructor();
                } catch (ClassNotFoundException e) {
                    ((AtomicBoolean) this.second).set(true);
                    constructor = null;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            } else {
                constructor = null;
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (Extractor) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    /** Looks up the key in the Gservices provider, using and filling the shared cache. */
    public Object lookupGservicesValue() {
        final ContextHolder source = (ContextHolder) this.first;
        final String key = (String) this.second;
        final Context context = (Context) source.context;
        final ContentResolver contentResolver = context.getContentResolver();
        final GservicesValueCache cache = GservicesCaches.SHARED;
        if (contentResolver == null) {
            throw new IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()");
        }
        final Object version;
        synchronized (cache) {
            // First use creates the string cache and a fresh version token, and registers a
            // content observer. Later, a set invalidated flag clears all five typed caches and
            // replaces the token.
            if ((HashMap) cache.stringCache == null) {
                ((AtomicBoolean) cache.invalidated).set(false);
                cache.stringCache = new HashMap<>(16, 1.0F);
                cache.version = new Object();
                contentResolver.registerContentObserver(GservicesConfig.GSERVICES_URI, true,
                        new ContentChangeObserver(0, cache));
            } else if (((AtomicBoolean) cache.invalidated).getAndSet(false)) {
                ((HashMap) cache.stringCache).clear();
                ((HashMap) cache.booleanCache).clear();
                ((HashMap) cache.intCache).clear();
                ((HashMap) cache.longCache).clear();
                ((HashMap) cache.floatCache).clear();
                cache.version = new Object();
            }
            version = cache.version;
            // A cached null counts as a hit, so a missing key is not queried again until the next
            // invalidation.
            if (((HashMap) cache.stringCache).containsKey(key)) {
                final String cached = (String) ((HashMap) cache.stringCache).get(key);
                return cached != null ? cached : null;
            }
        }
        // The provider is queried outside the lock, so other lookups wait only for the cache
        // checks, not for the query.
        String value;
        try {
            final Uri uri = GservicesConfig.GSERVICES_URI;
            final ContentProviderClient client = contentResolver.acquireUnstableContentProviderClient(uri);
            if (client == null) {
                throw new QueryFailedException("Unable to acquire ContentProviderClient");
            }
            try {
                // Takes column 1 of the first row, and no row gives null. A missing client, a null
                // cursor or a RemoteException ends the lookup with null and caches nothing. The
                // client is released in every case.
                try (Cursor cursor = client.query(uri, null, null, new String[]{key}, null)) {
                    if (cursor == null) {
                        throw new QueryFailedException("ContentProvider query returned null cursor");
                    }
                    value = cursor.moveToFirst() ? cursor.getString(1) : null;
                }
            } catch (RemoteException e) {
                throw new QueryFailedException("ContentProvider query failed", e);
            } finally {
                client.release();
            }
        } catch (QueryFailedException e) {
            return null;
        }
        if (value != null && value.equals(null)) {
            value = null;
        }
        synchronized (cache) {
            // The value is cached only if no invalidation replaced the version token while the
            // query ran, so a value read before a change is never stored after it.
            if (version == cache.version) {
                ((HashMap) cache.stringCache).put(key, value);
            }
        }
        if (value != null) {
            return value;
        }
        return null;
    }

    /** Log billing event with a new event code and an optional timestamp. */
    public void logBillingEventWithCode(final ContentMessage u, final int code, final long l) {
        try {
            // Like logBillingEventWithTime but leaves the message alone: the new event code stays
            // in first, and a non-zero timestamp applies only to this send.
            final MessageBuilder wr = (OperationBuilder) ((BillingEvent) this.first).toBuilder();
            wr.ensureMutable();
            BillingEvent.setEventCode((BillingEvent) wr.message, code);
            BillingEvent ou = (BillingEvent) wr.build();
            this.first = ou;
            if (l != 0L) {
                final MessageBuilder wr1 = (OperationBuilder) ou.toBuilder();
                wr1.ensureMutable();
                BillingEvent.setTimestamp((BillingEvent) wr1.message, l);
                ou = (BillingEvent) wr1.build();
            }
            this.logBillingEvent(u, ou);
        } catch (final Throwable t) {
            BillingLogger.warn("BillingLogger", "Unable to log.", t);
        }
    }

    @Override
    public String toString() {
        // Tag 9 lists each node from head.next round to the head as {key:valueCount} and trims the
        // final ", ", e.g. GroupedLinkedMap( {a:2}, {b:0} ). An empty map prints GroupedLinkedMap(
        // ). Tag 19 joins the two slots with ", ", and other tags use Object.toString.
        switch (this.tag) {
            case 9: {
                final StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                final CircularNode head = (CircularNode) this.first;
                CircularNode current = head.next;
                boolean appended = false;
                while (!current.equals(head)) {
                    builder.append('{');
                    builder.append(current.value);
                    builder.append(':');
                    final ArrayList values = current.values;
                    builder.append(values != null ? values.size() : 0);
                    builder.append("}, ");
                    current = current.next;
                    appended = true;
                }
                if (appended) {
                    builder.delete(builder.length() - 2, builder.length());
                }
                return builder.append(" )").toString();
            }
            case 19:
                return (String) this.first + ", " + (String) this.second;
            default:
                return super.toString();
        }
    }

    /** Log billing subscription status. */
    public void logBillingSubscription(final BillingSubscription cu) {
        try {
            // Logs against the current base event in first; like the other billing methods,
            // failures only produce a warning.
            final BillingLogBuilder v = BillingLog.newBuilder();
            v.setBase((BillingEvent) this.first);
            v.ensureMutable();
            BillingLog.setSubscription((BillingLog) v.message, cu);
            final BillingLog v1 = (BillingLog) v.build();
            ((ResultHolder) this.second).logEvent(v1);
        } catch (final Throwable t) {
            BillingLogger.warn("BillingLogger", "Unable to log.", t);
        }
    }

    /**
     * The assistant server's actions, each an object whose "type" names the action and whose other
     * keys are its fields; a missing array gives an empty list and an unknown type a SilentAction.
     */
    static List parseActionList(final JSONArray array) {
        final ArrayList list = new ArrayList();
        final int count = array != null ? array.length() : 0;
        for (int i = 0; i < count; i++) {
            final JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            final String minutes = o.optString("minutes", null);
            list.add(switch (o.optString("type")) {
                case "launch_app" -> new LaunchAppAction(o.optString("package"), o.optString("label"));
                case "search" -> new SearchQuery(o.optString("query"), o.optString("target"));
                case "key" -> new KeyAction(o.optString("key"));
                case "volume" -> new VolumeStep(o.optString("direction"), o.optInt("steps", 1));
                case "settings" -> new SettingsAction(o.optString("screen"));
                case "launcher_command" -> new LauncherCommandAction(o.optString("command"), o.optString("layout", null));
                case "open_url" -> new OpenUrlAction(o.optString("url"));
                case "channel" -> new ChannelCommand(o.optString("name"), o.optString("number", null));
                case "seek" -> new SeekAction(o.optInt("seconds"));
                case "sleep_timer" -> new SleepTimerCommand(o.optString("command"), minutes == null ? null : Integer.valueOf(o.optInt("minutes")));
                case "acknowledge" -> new AcknowledgeAction();
                default -> SilentAction.INSTANCE;
            });
        }
        return list;
    }

    /**
     * The assistant server's reply to the transcript: its speech, actions (parseActionList),
     * request id and spoken audio; the server's replies come from the AI.
     */
    static AssistantResult parseResponse(final String transcript, final JSONObject response) {
        return new AssistantResult(transcript, response.optString("speech"),
                parseActionList(response.optJSONArray("actions")), ReplySource.SERVER, null, QA.lo,
                response.optString("requestId", null), true, null, QA.lo, response.optString("audioUrl", null),
                response.optString("audioText", null), false, false);
    }

    /** Whether the offline parser understood a command: its reply holds an action other than SilentAction. */
    static boolean isUnderstood(final AssistantResult result) {
        for (final Object action : result.actions) {
            if (!(action instanceof SilentAction)) {
                return true;
            }
        }
        return false;
    }
}
