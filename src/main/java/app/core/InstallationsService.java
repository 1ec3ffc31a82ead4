/*
 * This app's installation identity: an id (FID) made and kept on the device, and the auth token
 * that the installations server issues for it. getId gives the id, making and storing it on first
 * use; getToken needs the server to register the id or refresh the token. The server cannot be
 * reached from this build, so registering and refreshing fail with InstallationsException and
 * getToken's task fails; callers then go on without a token.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class InstallationsService implements InstallationsApi {
    /** Guards the stored installation within this process; ProcessFileLock guards it across them. */
    public static final Object LOCK = new Object();

    public final AppHandle app;
    public final Store store;
    public final Validator validator = new Validator();
    public final LinkedHashSet idListeners = new LinkedHashSet();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public String cachedId;
    private final List<TaskCompletionSource<String>> pendingIds = new ArrayList<>();
    private final List<TaskCompletionSource<InstallationToken>> pendingTokens = new ArrayList<>();

    public InstallationsService(Context context) {
        this.app = new AppHandle(context);
        this.store = new Store(app.context);
    }

    /** Where the installation is kept: the app's private preferences. */
    public static final class Store {
        public final SharedPreferences prefs;

        public Store(Context context) {
            this.prefs = context.getSharedPreferences("com.google.firebase.installations", Context.MODE_PRIVATE);
        }

        public final InstallationEntry readEntry() {
            return new InstallationEntry(
                    prefs.getString("Fid", null),
                    prefs.getInt("Status", InstallationEntry.ATTEMPT_MIGRATION),
                    prefs.getString("RefreshToken", null),
                    prefs.getString("AuthToken", null),
                    prefs.getLong("ExpiresInSecs", 0L),
                    prefs.getLong("TokenCreationEpochInSecs", 0L));
        }

        public final void writeEntry(InstallationEntry entry) {
            prefs.edit()
                    .putString("Fid", entry.id)
                    .putInt("Status", entry.status)
                    .putString("RefreshToken", entry.refreshToken)
                    .putString("AuthToken", entry.authToken)
                    .putLong("ExpiresInSecs", entry.expiresInSecs)
                    .putLong("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs)
                    .commit();
        }
    }

    /** Decides when an auth token must be refreshed: when it is missing or has less than an hour left. */
    public static final class Validator {
        public static final long REFRESH_MARGIN_SECS = 3600L;

        public final boolean isTokenExpired(InstallationEntry entry) {
            if (entry.authToken == null || entry.authToken.isEmpty()) {
                return true;
            }
            long nowSecs = System.currentTimeMillis() / 1000L;
            return entry.tokenCreationEpochInSecs + entry.expiresInSecs < nowSecs + REFRESH_MARGIN_SECS;
        }
    }

    public final Task<String> getId() {
        synchronized (this) {
            if (cachedId != null) {
                return Tasks.forResult(cachedId);
            }
            TaskCompletionSource<String> source = new TaskCompletionSource<>();
            pendingIds.add(source);
            executor.execute(new InstallationRunnable(this, 0));
            return source.getTask();
        }
    }

    public final Task<InstallationToken> getToken() {
        TaskCompletionSource<InstallationToken> source = new TaskCompletionSource<>();
        synchronized (this) {
            pendingTokens.add(source);
        }
        executor.execute(new InstallationRunnable(this, 1));
        return source.getTask();
    }

    /** Makes and stores an id when there is none yet, tells it to getId's callers, then registers. */
    public final void refresh() {
        InstallationEntry entry;
        synchronized (LOCK) {
            app.ensureActive();
            ProcessFileLock processLock = ProcessFileLock.acquire(app.context);
            try {
                entry = store.readEntry();
                if (entry.id == null || entry.status == InstallationEntry.ATTEMPT_MIGRATION
                        || entry.status == InstallationEntry.NOT_GENERATED) {
                    entry = entry.withUnregisteredId(createId());
                    store.writeEntry(entry);
                }
            } finally {
                if (processLock != null) {
                    processLock.release();
                }
            }
        }
        synchronized (this) {
            cachedId = entry.id;
            for (TaskCompletionSource<String> source : pendingIds) {
                source.trySetResult(entry.id);
            }
            pendingIds.clear();
        }
        if (entry.status == InstallationEntry.REGISTERED && !validator.isTokenExpired(entry)) {
            notifyEntry(entry);
            return;
        }
        new InstallationRunnable(this, 2).run();
    }

    /** A new id: 22 URL-safe base64 characters of a random UUID, starting with c, d, e or f. */
    public static String createId() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = buffer.array();
        bytes[16] = bytes[0];
        bytes[0] = (byte) ((bytes[0] & 0x0F) | 0x70);
        return new String(Base64.encode(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), java.nio.charset.StandardCharsets.US_ASCII).substring(0, 22);
    }

    /** Registering needs the installations server, which this build cannot reach. */
    public final InstallationEntry registerInstallation(InstallationEntry entry) throws InstallationsException {
        throw new InstallationsException();
    }

    /** Refreshing a token needs the installations server, which this build cannot reach. */
    public final InstallationEntry refreshToken(InstallationEntry entry) throws InstallationsException {
        throw new InstallationsException();
    }

    public final synchronized void notifyEntry(InstallationEntry entry) {
        for (TaskCompletionSource<String> source : pendingIds) {
            source.trySetResult(entry.id);
        }
        pendingIds.clear();
        if (entry.status == InstallationEntry.REGISTERED && !validator.isTokenExpired(entry)) {
            InstallationToken token = new InstallationToken(entry.authToken, entry.expiresInSecs, entry.tokenCreationEpochInSecs);
            for (TaskCompletionSource<InstallationToken> source : pendingTokens) {
                source.trySetResult(token);
            }
            pendingTokens.clear();
        }
    }

    public final synchronized void notifyError(Exception error) {
        for (TaskCompletionSource<InstallationToken> source : pendingTokens) {
            source.trySetException(error);
        }
        pendingTokens.clear();
        if (cachedId == null) {
            for (TaskCompletionSource<String> source : pendingIds) {
                source.trySetException(error);
            }
            pendingIds.clear();
        }
    }
}
