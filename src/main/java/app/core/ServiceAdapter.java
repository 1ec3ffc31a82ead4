/*
 * Multiplexes many callback and factory roles through one class: the int type chosen at
 * construction decides what delegate holds, and each method casts delegate to the class its role
 * needs. Calling a method on an instance built for another role therefore fails with a
 * ClassCastException. The roles are loading a key/value map from a content provider, holding
 * consent statuses and printing them, picking the first of two factories that supports a message
 * class, and forwarding scroll, focus and selection events to UI objects. The others are starting
 * measurement sessions, routing log levels to sinks, and writing nested messages to a CodedOutputStream.
 */
package app.core;

import androidx.leanback.widget.BrowseFrameLayout;
import android.app.ActivityManager;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.Row;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServiceAdapter
        implements BrowseFrameLayout.OnFocusSearchListener, ResultHandler, EventSink, ScrollListener2,
        SerializerFactory, ValueProvider, MessageSchemaFactory, SnapshotSource {
    /**
     * Its runtime class follows from type, for example an EnumMap for type 8 and a CodedOutputStream for
     * type 15.
     */
    public final Object delegate;

    /**
     * Every other constructor chains here, so type and delegate are always both set before any
     * role-specific setup runs.
     */
    public ServiceAdapter(int type, Object delegate) { this.type = type; this.delegate = delegate; }
    public final int type;

    public ServiceAdapter() {
        this(8, new EnumMap<>(ConsentType.class));
    }

    /**
     * Builds a type-4 adapter around a wrapped type-5 adapter, which in turn wraps a DataHolder
     * built from the context.
     */
    public ServiceAdapter(Context context) {
        this(4, ScopedProvider.wrap(new ServiceAdapter(5, ScopedProvider.wrap(new DataHolder(21, new ContextHolder(
                context, 6), ScopedProvider.wrap(() -> Logger3.DEFAULT), false)))));
    }

    /**
     * Points the output's writer back at this adapter, so writeMessage and writeNestedMessage pass
     * this same object to MessageAccessor.writeTo.
     */
    public ServiceAdapter(CodedOutputStream codedOutputStream) {
        this(15, codedOutputStream);
        Charset charset = StandardCharsets.UTF_8;
        ((CodedOutputStream) delegate).writer = this;
    }

    /**
     * Copies the entries into a fresh EnumMap, so later putStatus or setStatusFromCode calls
     * change only this adapter's map.
     */
    public ServiceAdapter(EnumMap consentMap) {
        this(8, new EnumMap<>(ConsentType.class));
        ((EnumMap) this.delegate).putAll(consentMap);
    }

    /**
     * Only a one-character string is decoded; null, empty or longer input gives UNINITIALIZED. For
     * example "ab" yields UNINITIALIZED, while a single character goes through
     * ConsentUtil.fromChar. The result is held as a type-9 adapter.
     */
    public static ServiceAdapter fromString(String consentLevel) {
        ConsentValue err;
        if (TextUtils.isEmpty(consentLevel) || consentLevel.length() > 1)
            err = ConsentValue.UNINITIALIZED;
        else
            err = ConsentUtil.fromChar(consentLevel.charAt(0));
        return new ServiceAdapter(9, err);
    }

    @Override
    public Object get() {
        // Type 13 forwards to another ValueProvider and rejects a null result; every other type
        // treats delegate as a ProviderSource and reads a map from it.
        switch (type) {
            case 13:
                Object value = ((ValueProvider) delegate).get();
                if (value == null)
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                return value;
            default:
                ProviderSource providerSource = (ProviderSource) delegate;
                ContentResolver contentResolver = providerSource.contentResolver;
                Uri uri = providerSource.uri;
                // An unstable client lets this process keep running if the provider's process
                // dies; a null client means no provider was found, and defaults are used.
                ContentProviderClient contentProviderClient = contentResolver.acquireUnstableContentProviderClient(uri);
                if (contentProviderClient == null) {
                    Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values");
                    return Collections.emptyMap();
                }
                Map linkedHashMap;
                try {
                    // Column 0 of each row is taken as the key and column 1 as the value.
                    Cursor query = contentProviderClient.query(uri, ProviderSource.PROJECTION, null, null, null);
                    try {
                        Cursor cursor = query;
                        if (cursor == null) {
                            Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values");
                            return Collections.emptyMap();
                        }
                        int count = cursor.getCount();
                        if (count == 0) {
                            linkedHashMap = Collections.emptyMap();
                        } else {
                            // Up to 256 rows go into a JsonMap sized to the row count; larger
                            // results use a HashMap with load factor 1.0, so count entries fit
                            // without a resize.
                            Map map = count <= 256 ? new JsonMap(count) : new HashMap(count, 1.0f);
                            while (cursor.moveToNext()) {
                                map.put(cursor.getString(0), cursor.getString(1));
                            }
                            // The cursor is after its last row only if the loop consumed every
                            // row, so a read that stopped early discards the partial map rather
                            // than returning it.
                            if (cursor.isAfterLast()) {
                                linkedHashMap = map;
                            } else {
                                Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values");
                                linkedHashMap = Collections.emptyMap();
                            }
                        }
                        // The early return for a null cursor needs no close, because there is
                        // nothing to close.
                        cursor.close();
                        return linkedHashMap;
                    } catch (Throwable th) {
                        if (query != null) {
                            try {
                                query.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                } catch (RemoteException e) {
                    Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e);
                    return Collections.emptyMap();
                } finally {
                    // Runs on every exit, including the early returns inside the try, so the
                    // client is always released exactly once.
                    contentProviderClient.release();
                }
        }
    }

    @Override
    public String toString() {
        if (this.type != 8) {
            return super.toString();
        }

        // The output is "1" followed by one status code per ConsentType in declaration order, and
        // absent entries print as UNSET. For example, with two types where only the first maps to
        // API, the result is "1" plus API.code plus UNSET.code.
        final StringBuilder sb = new StringBuilder("1");
        for (ConsentType consentType : ConsentType.values()) {
            ConsentStatus consentStatus = (ConsentStatus) ((EnumMap) delegate).get(consentType);
            if (consentStatus == null) {
                consentStatus = ConsentStatus.UNSET;
            }
            sb.append(consentStatus.code);
        }
        return sb.toString();
    }

    @Override
    public MessageSchemaInfo adapterFor(Class msgClass) {
        // The delegate must be an array of at least two factories; index 0 has priority, so it
        // wins when both support the class.
        for (int i = 0; i < 2; i++) {
            MessageSchemaFactory factory = ((MessageSchemaFactory[]) delegate)[i];
            if (factory.supportsType(msgClass)) {
                return factory.adapterFor(msgClass);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(msgClass.getName()));
    }

    @Override
    public Serializer serializerFor(Class msgClass) {
        // Same lookup as adapterFor, but over SerializerFactory instances; if neither supports the
        // class, it throws instead of returning null.
        for (int i = 0; i < 2; i++) {
            SerializerFactory sf = ((SerializerFactory[]) delegate)[i];
            if (sf.supportsType(msgClass)) {
                return sf.serializerFor(msgClass);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(msgClass.getName()));
    }

    @Override
    public boolean supportsType(Class msgClass) {
        // Type 10 checks the array as SerializerFactory instances; any other type checks it as
        // MessageSchemaFactory instances.
        switch (type) {
            case 10:
                boolean result = false;
                for (int i = 0; i < 2; i++) {
                    if (((SerializerFactory[]) delegate)[i].supportsType(msgClass)) {
                        result = true;
                        break;
                    }
                }
                return result;
            default:
                result = false;
                for (int i = 0; i < 2; i++) {
                    if (((MessageSchemaFactory[]) delegate)[i].supportsType(msgClass)) {
                        result = true;
                        break;
                    }
                }
                return result;
        }
    }

    @Override
    public void onScrollStart() {
        ((ScrollCallback) delegate).onScrollStart();
    }

    @Override
    public void handle(ViewHolder2 viewHolder2, Object item, ActionContext actionContext, Object row) {
        Row rowItem = (Row) row;
        VerticalGridFragment gridFragment = (VerticalGridFragment) delegate;
        // The grid's live selection is compared with the fragment's stored position. The stored
        // value and the transition update only when it changed, and the item listener is notified
        // either way.
        final int selectedPosition = gridFragment.listHolder.rowHolder.getSelectedPosition();
        if (selectedPosition != gridFragment.selectedPosition) {
            gridFragment.selectedPosition = selectedPosition;
            gridFragment.updateTransition();
        }
        FlowBuilder listener;
        // With no item listener set, the selection bookkeeping above still runs and nothing is
        // forwarded.
        if ((listener = gridFragment.flowBuilder) != null) {
            listener.handle(viewHolder2, item, actionContext, rowItem);
        }
    }

    @Override
    public View onFocusSearch(View view, int direction) {
        KeyguardPieChart keyguardPieChart = (KeyguardPieChart) delegate;
        View anchor = (View) keyguardPieChart.focusView;
        // 33 is FOCUS_UP
        if (view != anchor && direction == 33) return anchor;

        // 17 is FOCUS_LEFT, 66 is FOCUS_RIGHT; the forward side depends on the layout direction
        int forwardDirection = 17;
        // Layout direction 1 is right-to-left, where moving left rather than right counts as
        // forward.
        if (view.getLayoutDirection() != 1) {
            forwardDirection = 66;
        }
        // 130 is FOCUS_DOWN
        if (((View) keyguardPieChart.focusView).hasFocus() && (direction == 130 || direction == forwardDirection)) {
            return (ViewGroup) keyguardPieChart.container;
        }

        // Any other search direction, or one made while the focus view lacks focus, gets no
        // override from this method.
        return null;
    }

    /**
     * When the session has expired by wall-clock time, marks a session as pending. If the process
     * is at foreground importance right now, it also starts the session immediately; otherwise the
     * pending flag is left for onForeground.
     */
    public void checkAppForeground() {
        ServiceRef serviceRef = (ServiceRef) delegate;
        serviceRef.checkState();
        MeasurementService appMeasurement = (MeasurementService) serviceRef.service;
        MeasurementStorage measurementStorage = appMeasurement.storage;
        MeasurementService.checkStarted(measurementStorage);
        StudioLayouts studioLayouts = appMeasurement.clock;
        // getClass() here only forces a NullPointerException if clock is null.
        studioLayouts.getClass();
        if (measurementStorage.isSessionExpired(System.currentTimeMillis())) {
            MeasurementStorage currentStorage = appMeasurement.storage;
            MeasurementService.checkStarted(currentStorage);
            currentStorage.sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // 100 is IMPORTANCE_FOREGROUND
            if (runningAppProcessInfo.importance == 100) {
                LogSink logSink = appMeasurement.log;
                MeasurementService.checkLoggerStarted(logSink);
                logSink.debug.log("Detected application was in foreground");
                studioLayouts.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Maps codes as follows: -30 to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to INITIALIZATION,
     * and anything else to UNSET. For example, code 10 stores UNSET. The new status always
     * replaces any earlier one for that type.
     */
    public void setStatusFromCode(ConsentType consentType, int code) {
        ConsentStatus consentStatus;
        switch (code) {
            case -30:
                consentStatus = ConsentStatus.TCF;
                break;
            case -20:
            case 0:
                consentStatus = ConsentStatus.API;
                break;
            case -10:
                consentStatus = ConsentStatus.MANIFEST;
                break;
            case 30:
                consentStatus = ConsentStatus.INITIALIZATION;
                break;
            default:
                consentStatus = ConsentStatus.UNSET;
                break;
        }
        ((EnumMap) delegate).put(consentType, consentStatus);
    }

    public void putStatus(ConsentType consentType, ConsentStatus consentStatus) {
        ((EnumMap) delegate).put(consentType, consentStatus);
    }

    /**
     * An expired session sets the pending flag and resets the activity tracker. lastActiveTime is
     * then recorded on every call, and a session starts if one is pending, whether set just now or
     * left earlier by checkAppForeground.
     */
    public void onForeground(long timestamp) {
        ServiceRef serviceRef = (ServiceRef) delegate;
        serviceRef.checkState();
        serviceRef.checkReady();
        MeasurementService appMeasurement = (MeasurementService) serviceRef.service;
        MeasurementStorage measurementStorage = appMeasurement.storage;
        MeasurementService.checkStarted(measurementStorage);
        if (measurementStorage.isSessionExpired(timestamp)) {
            MeasurementService.checkStarted(measurementStorage);
            measurementStorage.sessionPending.set(true);
            appMeasurement.activityTracker().reset();
        }
        MeasurementService.checkStarted(measurementStorage);
        measurementStorage.lastActiveTime.set(timestamp);
        if (measurementStorage.sessionPending.get()) {
            startSession(timestamp);
        }
    }

    /**
     * Does nothing, and leaves any pending flag set, when measurement is disabled. Otherwise it
     * records the time, sets the _sid property, and stores the id. It then clears the pending flag
     * and logs an _s event, plus an _ssr event if a referrer is stored.
     */
    public void startSession(long timestamp) {
        ServiceRef serviceRef = (ServiceRef) delegate;
        serviceRef.checkState();
        MeasurementService appMeasurement = (MeasurementService) serviceRef.service;
        if (appMeasurement.isEnabled()) {
            MeasurementStorage measurementStorage = appMeasurement.storage;
            MeasurementService.checkStarted(measurementStorage);
            measurementStorage.lastActiveTime.set(timestamp);
            appMeasurement.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            LogSink logSink = appMeasurement.log;
            MeasurementService.checkLoggerStarted(logSink);
            logSink.debug.logArg("Session started, time", Long.valueOf(elapsedRealtime));
            // Integer division drops the milliseconds; for example a timestamp of 12345678 gives
            // session id 12345.
            long sessionId = timestamp / 1000;
            Long valueOf = sessionId;
            ClientHolder clientHolder = appMeasurement.client;
            MeasurementService.checkClientStarted(clientHolder);
            clientHolder.setProperty(timestamp, valueOf, "auto", "_sid");
            MeasurementService.checkStarted(measurementStorage);
            measurementStorage.sessionId.set(sessionId);
            // Clearing the flag stops onForeground from starting another session until an expiry
            // sets it again.
            measurementStorage.sessionPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            MeasurementService.checkClientStarted(clientHolder);
            clientHolder.logEvent(timestamp, bundle, "auto", "_s");
            String referrer = measurementStorage.referrer.get();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("_ffr", referrer);
                MeasurementService.checkClientStarted(clientHolder);
                clientHolder.logEvent(timestamp, bundle1, "auto", "_ssr");
            }
        }
    }

    public void logEvent(String appId, String eventName, Bundle bundle) {
        ComponentRecord componentRecord = (ComponentRecord) delegate;
        // With a null or empty appId, the event is dropped, and a warning is logged only when a
        // measurement service is attached.
        if (TextUtils.isEmpty(appId)) {
            MeasurementService appMeasurement = componentRecord.measurement;
            if (appMeasurement != null) {
                LogSink logSink = appMeasurement.log;
                MeasurementService.checkLoggerStarted(logSink);
                logSink.warnSecondary.logArg("AppId not known when logging event", eventName);
            }
        } else {
            // Valid events are handed to the record's scheduler as a DeferredCall instead of being
            // logged inline.
            componentRecord.scheduler().post(new DeferredCall(this, appId, eventName, bundle, 9));
        }
    }

    public void logLevelEvent(int level, String format, List args, boolean primary, boolean secondary) {
        ErrorReporter messageSink;
        MeasurementService appMeasurement = (MeasurementService) ((MessageAccessorHolder) delegate).host;
        // Switching on level - 1 maps level 1 to error, 2 to a warn sink and 4 to debug. Level 5
        // goes to a verbose sink, and every other level, including 3, goes to info. For warn and
        // verbose, primary takes precedence over secondary.
        switch (level - 1) {
            case 0:
                MeasurementService.checkLoggerStarted(appMeasurement.log);
                messageSink = appMeasurement.log.error;
                break;
            case 1:
                MeasurementService.checkLoggerStarted(appMeasurement.log);
                if (primary) {
                    messageSink = appMeasurement.log.warnPrimary;
                } else if (secondary) {
                    messageSink = appMeasurement.log.warnSecondary;
                } else {
                    messageSink = appMeasurement.log.warn;
                }
                break;
            case 3:
                MeasurementService.checkLoggerStarted(appMeasurement.log);
                messageSink = appMeasurement.log.debug;
                break;
            case 4:
                MeasurementService.checkLoggerStarted(appMeasurement.log);
                if (primary) {
                    messageSink = appMeasurement.log.verbosePrimary;
                } else if (!secondary)
                    messageSink = appMeasurement.log.verbose;
                else
                    messageSink = appMeasurement.log.verboseSecondary;
                break;
            default:
                MeasurementService.checkLoggerStarted(appMeasurement.log);
                messageSink = appMeasurement.log.info;
                break;
        }
        // One to three arguments choose the matching sink method; zero or more than three
        // arguments log only the format, and the arguments are dropped.
        switch (args.size()) {
            case 1:
                messageSink.logArg(format, args.get(0));
                return;
            case 2:
                // logPair takes the two arguments before the format, unlike the one- and
                // three-argument methods.
                messageSink.logPair(args.get(0), args.get(1), format);
                return;
            case 3:
                messageSink.logTriple(format, args.get(0), args.get(1), args.get(2));
                return;
            default:
                messageSink.log(format);
                return;
        }
    }

    @Override
    public Object getSnapshot() {
        // The snapshot is taken from the delegate on each call and is never cached.
        Snapshot snapshot = (Snapshot) ((SnapshotSource) delegate).getSnapshot();
        return new SnapshotWrapper(snapshot);
    }

    @Override
    public void onScroll(int i) {
        ((ScrollCallback) delegate).onScroll(i);
    }

    /**
     * Writes a length-prefixed field: tag, byte size, then the body. For example, field 5 gives
     * tag (5 << 3) | 2 = 42. The size comes from the same accessor that writes the body, so the
     * prefix matches the bytes that follow.
     */
    public void writeMessage(int i, Object message, MessageAccessor messageAccessor) throws OutOfSpaceException {
        AbstractMessageLite messageLite = (AbstractMessageLite) message;
        CodedOutputStream codedOutputStream = (CodedOutputStream) delegate;
        // tag with wire type 2 (length-delimited)
        codedOutputStream.writeUInt32NoTag((i << 3) | 2);
        codedOutputStream.writeUInt32NoTag(messageLite.getSerializedSize(messageAccessor));
        messageAccessor.writeTo(messageLite, codedOutputStream.writer);
    }

    /**
     * Unlike writeMessage, no length is written; the group's end tag marks where the body stops.
     */
    public void writeNestedMessage(int i, Object message, MessageAccessor messageAccessor) throws OutOfSpaceException {
        AbstractMessageLite messageLite = (AbstractMessageLite) message;
        CodedOutputStream codedOutputStream = (CodedOutputStream) delegate;
        // wire types 3 and 4 open and close a group
        codedOutputStream.writeTag(i, 3);
        messageAccessor.writeTo(messageLite, codedOutputStream.writer);
        codedOutputStream.writeTag(i, 4);
    }
}
