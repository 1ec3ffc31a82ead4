/*
 * Bundles seventeen small, unrelated jobs into one Runnable, choosing the job by the integer kind
 * and casting the two stored objects to whatever that job expects. Whoever builds an instance must
 * pair each kind with argument types that match the casts in run, or a ClassCastException appears
 * only when the task executes. The largest job, kind 1, serves one remote-control socket from
 * start to end: it reads line-delimited JSON, answers hello, ping and pair, refuses other commands
 * until the client is authenticated, routes the rest into RemoteServer, and undoes its shared
 * server state when the connection ends. The remaining kinds hand off to helpers for surface
 * swapping, log rotation, notification filtering, preference writes, focus restoration and error
 * display.
 */
package app.core;

import android.app.Notification;
import android.bluetooth.BluetoothDevice;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import kotlin.UninitializedPropertyAccessException;

import kotlin.io.FilesKt;
import org.json.JSONArray;
import org.json.JSONObject;

import tss.t.tscore.TSApplication;
import tss.t.tslauncher.assistant.VoiceDiagnosticsActivity;
import tss.t.tslauncher.notifications.TsNotificationListener;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity;

/**
 * Runnable that performs one of several tasks, selected by {@link #kind},
 * on the two captured objects.
 */
public final class MultiTaskRunnable implements Runnable {

    /**
     * Selects the branch in run. Values 0 to 16 have their own cases, and any other value reaches
     * the default branch, which shows a voice diagnostics failure.
     */
    public final int kind;

    /**
     * Meaning and type depend on kind. Each case casts this itself.
     */
    public final Object first;

    public final Object second;

    /**
     * Generic constructor used for every kind except the two fixed below. Nothing here checks that
     * the objects match kind.
     */
    public MultiTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Always produces kind 6, which hides the row and may re-pad the account chip.
     */
    public MultiTaskRunnable(View first, ViewGroup second, StatusBarPresenter presenter) {
        this.kind = 6;
        this.first = first;
        this.second = second;
    }

    /**
     * Always produces kind 14, which writes the list under the editor's key.
     */
    public MultiTaskRunnable(PreferenceEditor second, List first) {
        this.kind = 14;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void run() {

        switch (this.kind) {

            case 0: {

                // Sends the same JSONObject to every connection's dispatcher, in list order.
                Iterator it = ((List) this.first).iterator();

                while (it.hasNext()) {

                    ((ClientConnection) it.next()).dispatcher.invoke(((JSONObject) this.second));
                }
                return;
            }
            case 1: {

                RemoteServer remoteServer = (RemoteServer) this.first;
                Socket socket = (Socket) this.second;

                // Registers the socket with the server for the life of this loop. The finally
                // block removes it again.
                remoteServer.clientSockets.add(socket);

                // session later holds the client's token. clientState holds the writer that every
                // sendJson call below uses. connection is the object added to and removed from the
                // server's listeners.
                ClientState session = new ClientState();
                ClientState clientState = new ClientState();
                ClientConnection connection = new ClientConnection(
                    new ActionDispatcher3(remoteServer, clientState),
                    new SessionRef(session, 1));

                // whether this client is counted among those still waiting to pair
                boolean pendingPair = false;

                try {

                    // A client that stays silent for 60 seconds makes the read time out. That ends
                    // the loop through the general exception handler, and the finally cleanup then
                    // runs.
                    socket.setSoTimeout(60000);
                    // Disables Nagle buffering so that each short JSON reply goes out at once.
                    socket.setTcpNoDelay(true);

                    // The writer must be set before the loop, because even error replies to the
                    // first line go through clientState.
                    clientState.value = new OutputStreamWriter(socket.getOutputStream(), java.nio.charset.StandardCharsets.UTF_8);

                    BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), java.nio.charset.StandardCharsets.UTF_8));
                    boolean authenticated = false;
                    String name = null;

                    String line;
                    // The loop ends when readLine returns null, meaning the peer closed the
                    // stream.
                    while ((line = RemoteServer.Companion.readLineLimited(reader)) != null) {
                        // sentinel returned for over-long lines
                        if (line == RemoteServer.OVERSIZED_LINE) {
                            // The check is by reference against the sentinel. The client gets an
                            // error and the connection stays open.
                            RemoteServer.sendJson(clientState, RemoteServer.errorResponse("too_large", "Message too large", null));
                            continue;
                        }
                        JSONObject msg = null;
                        // Any parse failure is turned into a bad_json reply instead of ending the
                        // connection.
                        try { msg = new JSONObject(line); } catch (Throwable bad) { msg = null; }
                        if (msg == null) { RemoteServer.sendJson(clientState, RemoteServer.errorResponse("bad_json", "Invalid JSON", null)); continue; }

                        // An empty id is normalised to null, so replies get null instead of an
                        // empty id.
                        String id = msg.optString("id");
                        if (id != null && id.length() > 0) { id = id; } else { id = null; }
                        String t = msg.optString("t");

                        if ("hello".equals(t)) {
                            // The client name is trimmed and cut to 60 characters, and an empty
                            // result becomes null. It is passed later to acceptFileUpload.
                            name = StringUtils.take(60, StringUtils.trim(msg.optString("client")).toString());
                            if (name.length() > 0) { name = name; } else { name = null; }
                            // The welcome reply is sent whether or not the token is valid. Its
                            // paired flag tells the client which case it is in.
                            boolean ok = remoteServer.isValidToken(msg.optString("token"));
                            authenticated = ok;
                            if (ok) session.value = msg.optString("token");
                            JSONObject welcome = new JSONObject().put("t", "welcome").put("name", remoteServer.getDeviceName()).put("model", Build.MODEL)
                                .put("paired", ok)
                                .put("features", new JSONArray(ArrayUtils.asList(new String[]{"key", "text", "launch", "apps", "voice", "parental", "files", "seek", "pointer", "pointer_drag"})));
                            RemoteServer.putRequestId(id, welcome);
                            RemoteServer.sendJson(clientState, welcome);
                            // The first unauthenticated hello counts this client once in
                            // activeClients and generates a pairing code. The pendingPair flag
                            // stops repeated hellos from counting again. For example, two unpaired
                            // clients give a count of 2, and if one disconnects the count drops to
                            // 1 and the code is kept.
                            if (!authenticated && !pendingPair) {
                                pendingPair = true;
                                remoteServer.getActiveClients().incrementAndGet();
                                remoteServer.generatePairingCode();
                            }
                            // An authenticated client joins listeners, receives its parental
                            // status and triggers onClientConnected. Failures from the tip helper
                            // are swallowed so that they cannot end the session.
                            if (authenticated) {
                                remoteServer.getResponders().add(connection);
                                RemoteServer.sendJson(clientState, remoteServer.parentalStatus((String) session.value, null));
                                remoteServer.watchForeground((kotlin.jvm.functions.Function1) new ClientSendHandler(clientState, 0));
                                try {
                                    RemoteTipHelper.markRemoteConnected(remoteServer.context);
                                } catch (Throwable ignored) {
                                }
                            }
                        } else if ("ping".equals(t)) {
                            JSONObject pong = new JSONObject().put("t", "pong");
                            RemoteServer.putRequestId(id, pong);
                            RemoteServer.sendJson(clientState, pong);
                        } else if ("pair".equals(t)) {
                            // verifyPin returns an owner token on success and null otherwise. On
                            // success the client is stored, counted as a listener and removed from
                            // the pending count if it was in it.
                            String ownerToken = remoteServer.verifyPin(msg.optString("pin"));
                            if (ownerToken != null) {
                                session.value = ownerToken;
                                remoteServer.getResponders().add(connection);
                                if (pendingPair) {
                                    pendingPair = false;
                                    remoteServer.getActiveClients().decrementAndGet();
                                }
                                JSONObject paired2 = new JSONObject().put("t", "paired").put("token", ownerToken);
                                RemoteServer.putRequestId(id, paired2);
                                RemoteServer.sendJson(clientState, paired2);
                                try {
                                    RemoteTipHelper.markRemoteConnected(remoteServer.context);
                                } catch (Throwable ignored) {
                                }
                                RemoteServer.sendJson(clientState, remoteServer.parentalStatus(ownerToken, null));
                                remoteServer.watchForeground((kotlin.jvm.functions.Function1) new ClientSendHandler(clientState, 1));
                                // From here on the loop treats the connection as authenticated, so
                                // later commands pass the gate below.
                                authenticated = true;
                            } else {
                                RemoteServer.sendJson(clientState, RemoteServer.errorResponse("bad_pin", "Mã PIN không đúng hoặc đã hết hạn", id));
                            }
                        } else if (!authenticated) {
                            // Before authentication, every message type other than hello, ping and
                            // pair is refused and the connection stays open.
                            RemoteServer.sendJson(clientState, RemoteServer.errorResponse("unauthorized", "Hãy ghép nối bằng mã PIN trên TV", id));
                        } else {
                            // Routing order: types starting with parental go to the parental
                            // handler together with the session token, then file_offer, then types
                            // starting with pointer, and everything else goes to handleCommand.
                            // Each route gets a differently numbered ClientSendHandler.
                            if (!StringUtil.startsWith(t, "parental", false)) {
                                if ("file_offer".equals(t)) {
                                    remoteServer.handleFileOffer(id, name, new ClientSendHandler(clientState, 3), msg);
                                } else if (StringUtil.startsWith(t, "pointer", false)) {
                                    remoteServer.handlePointerMessage(t, msg, id, connection, new ClientSendHandler(clientState, 4));
                                } else {
                                    remoteServer.handleControlMessage(t, id, new ClientSendHandler(clientState, 5), msg);
                                }
                            } else {
                                remoteServer.handleParentalMessage(t, msg, id, (String) session.value, new ClientSendHandler(clientState, 2));
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.getMessage();
                } catch (Exception e) {
                    Log.w("TSRemoteServer", "client error", e);
                } finally {
                    // When this client was still counted as waiting to pair, the count is
                    // decremented. Once it reaches zero or below, it is reset to 0, the pairing
                    // code is cleared under the server's lock and task 15 is posted to the main
                    // thread.
                    if (pendingPair && remoteServer.getActiveClients().decrementAndGet() <= 0) {
                        remoteServer.getActiveClients().set(0);
                        synchronized (remoteServer) {
                            remoteServer.setPairingCode(null);
                        }
                        remoteServer.mainHandler.post(new PostedTask(15));
                    }
                    // Runs on every exit path. It drops the listener, posts a main-thread task for
                    // the connection, unregisters the socket and closes it while ignoring close
                    // errors.
                    remoteServer.getResponders().remove(connection);
                    remoteServer.mainHandler.post(new MainHandlerTask(connection, 0));
                    remoteServer.clientSockets.remove(socket);
                    try {
                        socket.close();
                    } catch (Throwable ignored3) { }
                }
                return;
            }
            case 2: {

                final ThrottledExecutor t = (ThrottledExecutor) this.first;
                final CountDownLatch latch = (CountDownLatch) this.second;

                // Upload errors are swallowed so that the latch below is always counted down and a
                // waiting thread is never left blocked.
                try {
                    TransportContext cxt = ((TransportContext) t.tokenHolder
                            .primary)
                            .withPriority(QualityLevel.HIGHEST);

                    UploadRuntime
                            .getInstance()
                            .uploader
                            .upload(cxt, 1);

                } catch (Exception e) { }

                latch.countDown();

                return;
            }

            case 3: {
                Typeface tf = (Typeface) second;

                ((CommonUtils) first).onTypefaceChanged(tf);

                return;
            }
            case 4: {
                HomeShelfFragment fragment = (HomeShelfFragment) first;
                ImageView imageView = (ImageView) second;

                // The image is cleared only when the fragment's backdrop is not shown.
                if (!fragment.backdropShown) {
                    com.bumptech.glide.b.Il(imageView).clear(new GlideTarget(imageView));
                }

                return;
            }

            case 5: {
                TextureHolder textureHolder = (TextureHolder) first;
                SurfaceTexture newTexture = (SurfaceTexture) second;

                SurfaceTexture old = textureHolder.surfaceTexture;
                Surface oldSurface = textureHolder.surface;

                // The new Surface is created, stored and handed to every player before the old
                // texture and surface are released, so no player is left pointing at a released
                // surface.
                Surface newSurface = new Surface(newTexture);

                textureHolder.surfaceTexture = newTexture;
                textureHolder.surface = newSurface;

                // Iterating the copy-on-write list takes a snapshot, so players added or removed
                // meanwhile do not break the loop.
                for (PlayerHolder player : (CopyOnWriteArrayList<PlayerHolder>) textureHolder.players) {
                    player.player.setVideoSurface(newSurface);
                }

                if (old != null) old.release();

                if (oldSurface != null) oldSurface.release();

                return;
            }

            case 6: {
                View row = (View) first;
                ViewGroup rightContainer = (ViewGroup) second;

                row.setVisibility(View.GONE);

                // Only the account label row makes the account chip's end padding change. Other
                // rows are just hidden.
                if (row.getId() == R.id.account_label) {
                    View acc = rightContainer.findViewById(R.id.account_chip);

                    if (acc != null) {
                        StatusBarPresenter.updateAccountPadding(acc, row);
                    }
                }
                return;
            }

            case 7: {
                restoreSelection();
                return;
            }

            case 8: {
                final TypedHolder resource = (TypedHolder) first;
                final BluetoothDevice device = (BluetoothDevice) second;

                // Opens a GATT connection with autoConnect set to true, using the application held
                // in resource.primary as context, then calls connect on the returned connection.
                device.connectGatt((TSApplication) resource.primary, true, new GattCallback(0, device, resource)).connect();

                return;
            }

            case 9: {
                EventRelay eventSource = (EventRelay) first;
                Event event = (Event) second;

                eventSource.owner.dispatchEvent(event, 3);

                return;
            }

            case 10: {
                SerialExecutor serialExecutor = (SerialExecutor) second;
                Runnable runnable = (Runnable) first;

                // The finally block starts the next queued task even if this one throws, so the
                // serial queue never stalls.
                try {
                    runnable.run();
                } finally {
                    serialExecutor.scheduleNext();
                }

                return;
            }

            case 11: {
                applyPair();

                return;
            }

            case 12: {
                rotateAndWriteLog();

                return;
            }

            case 13: {
                handleNotification();

                return;
            }

            case 14: {
                notifyListChanged();

                return;
            }
            case 15: {
                publishResult();

                return;
            }

            case 16: {
                postSyncUpdate();

                return;
            }

            default: {

                VoiceDiagnosticsActivity activity = ((VoiceDiagnosticsActivity) first);
                Exception exception = ((Exception) second);

                activity.testStatus.setTextColor(0xFFFFB199);

                // A null message falls back to the exception's simple class name. For example, a
                // NullPointerException with no message shows as "NullPointerException".
                String mess = exception.getMessage();

                activity.testStatus.setText(activity.getString(R.string.voice_diag_test_failed, mess != null ? mess : exception.getClass().getSimpleName()));
            }
        }
    }


    /**
     * Stores the new video size on the player, then notifies its listeners with event
     * 25 and a TokenUpdater that carries the size.
     */
    private void publishResult() {
        MediaController2 controller = (MediaController2) first;
        Dimensions size = (Dimensions) second;

        PlayerHolder controllerHolder = controller.holder;

        int sdk = Util.SDK_INT;

        PlayerCore core = controllerHolder.player;
        core.videoSize = size;

        core.listeners.sendEvent(25, new TokenUpdater(size)::accept);
    }


    /**
     * Sends event 1020 (video disabled) for the dispatcher's current period, with the decoder
     * counters.
     */
    private void postSyncUpdate() {
        MediaController2 controller = (MediaController2) first;
        DecoderCounters coroutine = (DecoderCounters) second;

        // empty block: only acquires and releases the lock
        synchronized (coroutine) { }

        AnalyticsDispatcher dispatcher = controller.holder.player.analytics;

        final Message2 currentMessage = dispatcher.eventTimeFor((PositionedValue) dispatcher.periodTracker.playingPeriodId);

        dispatcher.sendEvent(currentMessage, 1020, coroutine);
    }

    /**
     * Notifications from other packages that look like media take the recommendation path. All
     * others, including this app's own, are converted into NotificationInfo.
     */
    private void handleNotification() {

        StatusBarNotification sbn = (StatusBarNotification) first;
        TsNotificationListener listener = (TsNotificationListener) second;

        WeakReference instance = TsNotificationListener.sInstance;

        if (!listener.getPackageName().equals(sbn.getPackageName())) {

            Notification notification = sbn.getNotification();

            if (notification != null) {

                // Counts as media when the category is "recommendation" or when the extras carry
                // an android.contentType entry.
                boolean isMedia = "recommendation".equals(notification.category)
                        || notification.extras != null && notification.extras.containsKey("android.contentType");

                if (isMedia) {

                    // A mode-0 key filter is posted before parsing, and the parse result then
                    // decides whether a TaskRunner or a mode-1 key filter follows. Parser
                    // exceptions are treated like an unparseable notification.
                    NotificationUtils.runOnMainThread(new KeyedListFilter(sbn.getKey(), 0));

                    AppRecommendation recommendation;
                    try {
                        recommendation = NotificationHelper.parseNotification(listener, sbn);
                    } catch (Throwable e) {
                        recommendation = null;
                    }

                    if (recommendation != null) {

                        NotificationHelper.runOnMainThread(new TaskRunner(21, recommendation));
                    } else {
                        NotificationHelper.runOnMainThread(new KeyedListFilter(sbn.getKey(), 1));
                    }
                    return;
                }
            }
        }

        NotificationInfo info = listener.buildNotificationInfo(sbn);
        // When no info can be built, the same mode-0 key filter is posted. Otherwise the result is
        // posted on the main thread.
        if (info == null) {
            NotificationUtils.runOnMainThread(new KeyedListFilter(sbn.getKey(), 0));
        } else {
            NotificationUtils.runOnMainThread(new NotificationResult(info, 1));
        }
    }

    /**
     * Writes the whole list through the editor's writer under the editor's key.
     */
    private void notifyListChanged() {
        PreferenceEditor preferenceEditor = (PreferenceEditor) second;
        List list = (List) first;

        MetadataWriter prefsWriter = (MetadataWriter) preferenceEditor.writer;

        String key = (String) preferenceEditor.key;
        prefsWriter.write(key, list);
    }

    /**
     * Applies both values of the pair to the edit in a single call.
     */
    private void applyPair() {
        JsonStringSetEdit edit = (JsonStringSetEdit) first;
        ResourcePair pair = (ResourcePair) second;

        edit.applyValues(pair.primary, pair.secondary);
    }

    // Rotates current.log to previous.log once it exceeds 256 KiB, then appends the entry.
    private void rotateAndWriteLog() {
        File keepFile = (File) first;
        String entry = (String) second;
        try {
            File current = new File(keepFile, "current.log");
            // The limit is exclusive. A file of 262,145 bytes is rotated, and one of exactly
            // 262,144 bytes is not.
            if (current.length() > 256 * 1024) {
                // previous.log is deleted first because the behaviour of File.renameTo when the
                // target already exists depends on the platform.
                new File(keepFile, "previous.log").delete();
                current.renameTo(new File(keepFile, "previous.log"));
            }
            // After a rotation this append creates a fresh current.log.
            FilesKt.appendText(new File(keepFile, "current.log"), entry, StandardCharsets.UTF_8);
        } catch (Throwable unused) {
            // log write failures are ignored
        }
    }

    /**
     * Keeps the saved row key only if some row still has that key, then moves focus to it. When
     * the list already has focus, it moves only to a surviving key that differs from focusedRow.
     * Otherwise it always moves focus, to the fallback row for a null key.
     */
    private void restoreSelection() {

        String restored = (String) this.first;
        StudioLayoutSettingsActivity activity = (StudioLayoutSettingsActivity) this.second;

        List<SettingsRow> rows = activity.rows;

        // A null saved key or an empty row list discards the key.
        if (restored != null && rows != null && !rows.isEmpty()) {
            boolean found = false;
            for (SettingsRow row : rows) {
                if (Checks.equalsNullSafe(row.key(), restored)) {
                    found = true;
                    break;
                }
            }
            if (!found) restored = null;
        } else {
            restored = null;
        }

        View listHost = activity.list;
        // The activity's list view must already be set. An unset list raises the same error as an
        // uninitialised late property.
        if (listHost == null) throw new UninitializedPropertyAccessException("list");
        if (listHost.hasFocus()) {
            if (restored == null) return;
            if (!Checks.equalsNullSafe(restored, activity.focusedRow)) activity.restoreFocus(restored);
            return;
        }

        activity.restoreFocus(restored);
    }
}
