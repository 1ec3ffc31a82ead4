/*
 * The measurement runtime that a ClientIdHolder is bound to: its stored settings, log, worker,
 * session manager, event factory, user identity and service connector, and the checks that a
 * component exists before it is used. This build binds no measurement service, so the connector
 * cannot send directly and is unavailable until one is set: what it is handed stays queued.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class InstallReferrer {
    public final Config config;
    public final DiagnosticsLog logger = new DiagnosticsLog();
    public final BackgroundWorker worker = new BackgroundWorker();
    public final ClientIdHolder sessionManager = new ClientIdHolder(this);
    public final EventFactory eventFactory = new EventFactory();
    private final Identity identity = new Identity();
    private final Connector connector;
    public boolean enabled = true;

    public InstallReferrer(Context context) {
        this.config = new Config(new MeasurementStorage(context));
        this.connector = new Connector(context.getPackageName());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Identity identity() {
        return identity;
    }

    public Connector connector() {
        return connector;
    }

    /** Fails when a component is used before it was created. */
    public static void ensureRegistered(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureInitialized(Object component) {
        ensureRegistered(component);
    }

    /** Fails when the client was not created or is not initialized. */
    public static void ensureActive(ClientIdHolder client) {
        ensureRegistered(client);
        client.checkInitialized();
    }

    /** The stored settings: preferences, session id, consent and the last trigger time a source. */
    public final class Config {
        public final MeasurementStorage storage;
        public final MeasurementStorage.LongPref sessionIdPref;
        private final SparseArray<Long> triggerTimestamps = new SparseArray<>();
        private final ConsentState consentState = new ConsentState();

        Config(MeasurementStorage storage) {
            this.storage = storage;
            this.sessionIdPref = storage.sessionId;
        }

        public void checkOnWorkerThread() {
            worker.checkOnWorkerThread();
        }

        public SharedPreferences prefs() {
            return storage.getPreferences();
        }

        public boolean isSessionExpired(long now) {
            return storage.isSessionExpired(now);
        }

        public SparseArray<Long> triggerTimestamps() {
            return triggerTimestamps;
        }

        public ConsentState consentState() {
            return consentState;
        }
    }

    /** Consent by purpose: a purpose is granted unless it was denied. */
    public static final class ConsentState {
        public final EnumSet<ConsentPurpose> denied = EnumSet.noneOf(ConsentPurpose.class);

        public boolean isGranted(ConsentPurpose purpose) {
            return !denied.contains(purpose);
        }
    }

    /** Builds events and answers session id requests. */
    public final class EventFactory {
        public void deliverSessionId(CallbackHolder callback, long sessionId) {
            try {
                callback.sendResult(sessionId);
            } catch (RemoteException e) {
                logger.error.logWith("Error returning long value to wrapper", e);
            }
        }

        /** No event for a null name; an empty name is refused with IllegalArgumentException. */
        public Event2 createEvent(String name, Bundle params, String origin, long timestamp, boolean copyParams) {
            if (name == null) {
                return null;
            }
            if (TextUtils.isEmpty(name)) {
                throw new IllegalArgumentException("Invalid conditional property event name");
            }
            Bundle eventParams = params == null ? new Bundle() : copyParams ? new Bundle(params) : params;
            return new Event2(name, eventParams, origin, timestamp);
        }
    }

    /** The user id the app set, and who hears that it changed. */
    public static final class Identity {
        public String currentValue;
        public Runnable listener;

        public void onValueChanged() {
            if (listener != null) {
                listener.run();
            }
        }
    }

    /** Hands tasks and conditional properties on to the measurement service, queued until one is bound. */
    public final class Connector {
        public final String packageName;
        public final List<Runnable> pending = new ArrayList<>();
        public final List<WatchEntryParcel> conditionalProperties = new ArrayList<>();
        public boolean available;
        public boolean initialized = true;

        Connector(String packageName) {
            this.packageName = packageName;
        }

        public void checkOnWorkerThread() {
            worker.checkOnWorkerThread();
        }

        public void checkInitialized() {
            if (!initialized) {
                throw new IllegalStateException("Not initialized");
            }
        }

        public boolean canSendDirect() {
            return false;
        }

        public boolean isAvailable() {
            return available;
        }

        public Bundle buildAppInfo(boolean withConsent) {
            Bundle info = new Bundle();
            info.putString("package_name", packageName);
            info.putBoolean("measurement_enabled", enabled);
            if (withConsent) {
                info.putString("dma_consent_settings", config.prefs().getString("dma_consent_settings", null));
            }
            return info;
        }

        public void submit(Runnable task) {
            pending.add(task);
        }

        public void setConditionalProperty(WatchEntryParcel property) {
            conditionalProperties.add(property);
        }
    }
}
