/*
 * Runs one of many small deferred actions, picked by an integer kind, with two untyped arguments
 * that run() casts to the types that kind expects. Each instance is a Runnable, so its creator
 * posts or executes it and the action runs later on that thread. Instances share nothing beyond
 * the objects passed in. Kinds 7 and 8 work as a pair: kind 7 runs an accept loop on a server
 * socket and hands each connection to the upload server's worker executor as a new kind 8 task.
 */
package app.core;

import android.os.Build;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import java.io.BufferedInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class WorkerTask implements Runnable {
    /**
     * Selects the branch in run(). Every value other than 0 to 28 falls to the default branch,
     * which expects a Task3 and a CountDownLatch.
     */
    public final int kind;
    /**
     * Arguments are stored untyped and cast per kind inside run(). A pair that does not match its
     * kind fails with ClassCastException only when the task runs, not when it is built.
     */
    public final Object first;
    public final Object second;

    public WorkerTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // the tracker's loader of the given variant loads its playlist again
                ((MediaPlaylistLoader) ((PlaylistTracker) this.first).playlistBundles.get(((Variant) this.second).url)).requestReload(true);
                return;
            case 1:
                LinearLayout linearLayout = (LinearLayout) this.first;
                HomeFragment2.setLeftExitRecursive((FocusableView) this.second, linearLayout);
                return;
            case 2:
                HomeFragment2 homeFragment = (HomeFragment2) this.first;
                ConnectionState3 connectionState = (ConnectionState3) this.second;
                // Before the views are bound (no binding, so no wifi icon) the connection state is
                // dropped, not queued; nothing on this path applies it later.
                if (homeFragment.binding != null) {
                    homeFragment.updateWifiIcon(connectionState);
                    return;
                }
                return;
            case 3:
                DpadRecyclerView dpadRecyclerView = (DpadRecyclerView) this.first;
                HomeFragment2 focusFragment = (HomeFragment2) this.second;
                RecyclerView.ItemAnimator itemAnimator = dpadRecyclerView.getItemAnimator();
                // With no animator, or one that is idle, the focus scale is applied at once.
                // Otherwise a listener built for the fragment is added to the animator's listeners
                // instead of scaling now.
                if (itemAnimator == null || !itemAnimator.isRunning()) {
                    focusFragment.updateFocusScale();
                    return;
                }
                AnimationFinishedListener animationFinishedListener = new AnimationFinishedListener(focusFragment);
                if (!itemAnimator.isRunning()) {
                    focusFragment.updateFocusScale();
                    return;
                } else {
                    itemAnimator.isRunning(animationFinishedListener);
                    return;
                }
            case 4:
                View view = (View) this.first;
                LinearLayout focusContainer = (LinearLayout) this.second;
                // Focus is restored into the container only when the view no longer holds it, so a
                // view that kept focus is left alone.
                if (view.hasFocus()) {
                    return;
                }
                ArgChecker.restoreFocus(focusContainer);
                return;
            case 5:
                TaskResult2 taskResult = (TaskResult2) this.first;
                TaskSource2 taskSource = (TaskSource2) this.second;
                // Copies the finished value into the source. If getValue throws, the exception
                // fails the source's task instead of escaping run().
                try {
                    taskSource.setResult(taskResult.getValue());
                    return;
                } catch (Exception e) {
                    taskSource.task.setException(e);
                    return;
                }
            case 6:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                int i = JobInfoSchedulerService.lo;
                // Reports the job as finished with needsReschedule false, so the scheduler does
                // not retry it.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 7:
                ServerSocket serverSocket = (ServerSocket) this.first;
                UploadServer uploadServer = (UploadServer) this.second;
                // The loop runs until the socket is closed or accept fails. Any throwable from
                // accept, including the SocketException raised when the socket is closed from
                // another thread, becomes a null socket and ends the loop without logging.
                while (!serverSocket.isClosed()) {
                    Object accepted;
                    try {
                        accepted = serverSocket.accept();
                    } catch (Throwable error) {
                        accepted = new FailureResult3(error);
                    }
                    if (accepted instanceof FailureResult3) {
                        accepted = null;
                    }
                    Socket socket = (Socket) accepted;
                    if (socket == null) {
                        return;
                    }
                    // Each connection is handled on the server's worker executor, so a slow upload
                    // does not hold up further accepts.
                    uploadServer.workers.execute(new WorkerTask(8, uploadServer, socket));
                }
                return;
            case 8:
                UploadServer receiverServer = (UploadServer) this.first;
                Socket clientSocket = (Socket) this.second;
                Object uploadResult;
                try {
                    // Input is buffered in 65536-byte blocks before handleUpload reads it.
                    receiverServer.handleUpload(clientSocket, new BufferedInputStream(clientSocket.getInputStream(), 65536), clientSocket.getOutputStream());
                    // After a successful upload the socket is closed here. A failure while closing
                    // is recorded and logged the same way as an upload failure.
                    try {
                        clientSocket.close();
                        uploadResult = Unit.instance;
                    } catch (Throwable closeError) {
                        uploadResult = new FailureResult3(closeError);
                    }
                } catch (Throwable uploadError) {
                    Throwable failure = uploadError;
                    try {
                        // On upload failure the socket and the error go to
                        // closeFinally. If that call throws, its error replaces the
                        // upload error in the logged result.
                        kotlin.io.CloseableKt.closeFinally(clientSocket, uploadError);
                    } catch (Throwable closeError) {
                        failure = closeError;
                    }
                    uploadResult = new FailureResult3(failure);
                }
                // Failures are only logged under the LanFileReceiver tag and never rethrown, so
                // the worker thread carries on.
                Throwable uploadFailure = ResultBox.exceptionOrNull(uploadResult);
                if (uploadFailure != null) {
                    StringFormat.log("upload: ", uploadFailure.getMessage(), "LanFileReceiver");
                    return;
                }
                return;
            case 9:
                ManageFavoritesActivity manageFavoritesActivity = (ManageFavoritesActivity) this.first;
                IntBox2 intBox = (IntBox2) this.second;
                RecyclerView recyclerView = manageFavoritesActivity.arrangeGrid;
                if (recyclerView == null) {
                    // A null grid is passed to throwUninitialized with the field name; the throw
                    // null after it keeps control from going on with a null grid.
                    AppHelpers2.throwUninitialized("arrangeGrid");
                    throw null;
                }
                // When no holder is found for intBox.value the task does nothing.
                FavoriteHolder findCardHolder = ManageFavoritesActivity.findCardHolder(recyclerView, intBox.value);
                if (findCardHolder != null) {
                    MediaCardView mediaCardView = findCardHolder.card;
                    // Focus is requested only when the card lacks it.
                    if (mediaCardView.getCard().isFocused()) {
                        return;
                    }
                    mediaCardView.getCard().requestFocus();
                    return;
                }
                return;
            case 10:
                ManageFavoritesActivity favoritesActivity = (ManageFavoritesActivity) this.first;
                String packageName = (String) this.second;
                RegexPattern regexPattern = ManageFavoritesActivity.diacriticPattern;
                // Kinds 10 and 11 both start a move for a package name: kind 10 gets the name
                // directly, kind 11 reads it from a FavoriteEvent.
                favoritesActivity.startMove(packageName);
                return;
            case 11:
                ManageFavoritesActivity favoritesScreen = (ManageFavoritesActivity) this.first;
                FavoriteEvent favoriteEvent = (FavoriteEvent) this.second;
                RegexPattern eventPattern = ManageFavoritesActivity.diacriticPattern;
                favoritesScreen.startMove(favoriteEvent.packageName);
                return;
            case 12:
                PlaybackMetricsManager trackManager = (PlaybackMetricsManager) this.first;
                TrackChangeEvent trackChangeEvent = (TrackChangeEvent) this.second;
                // Kinds 12 to 16 each forward one media metrics object to the manager's playback
                // session, so the report runs on whatever thread this task was given to.
                trackManager.playbackSession.reportTrackChangeEvent(trackChangeEvent);
                return;
            case 13:
                PlaybackMetricsManager networkManager = (PlaybackMetricsManager) this.first;
                NetworkEvent networkEvent = (NetworkEvent) this.second;
                networkManager.playbackSession.reportNetworkEvent(networkEvent);
                return;
            case 14:
                PlaybackMetricsManager errorManager = (PlaybackMetricsManager) this.first;
                PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) this.second;
                errorManager.playbackSession.reportPlaybackErrorEvent(playbackErrorEvent);
                return;
            case 15:
                PlaybackMetricsManager metricsManager = (PlaybackMetricsManager) this.first;
                PlaybackMetrics playbackMetrics = (PlaybackMetrics) this.second;
                metricsManager.playbackSession.reportPlaybackMetrics(playbackMetrics);
                return;
            case 16:
                PlaybackMetricsManager stateManager = (PlaybackMetricsManager) this.first;
                PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent) this.second;
                stateManager.playbackSession.reportPlaybackStateEvent(playbackStateEvent);
                return;
            case 17:
                ((ValueConsumer) this.first).accept(this.second);
                return;
            case 18:
                SpotlightFragment spotlightFragment = (SpotlightFragment) this.first;
                Task3 pendingTask = (Task3) this.second;
                // sidebarHost is cleared whether or not the pending task runs. The task runs only
                // while the fragment still has its view.
                spotlightFragment.sidebarHost = null;
                if (spotlightFragment.getView() != null) {
                    pendingTask.execute();
                    return;
                }
                return;
            case 19:
                ConnectivityController connectivityController = (ConnectivityController) this.first;
                Context context = (Context) this.second;
                // Subscribes to the platform connectivity-change broadcast with a receiver built
                // from kind 4 and the controller. Nothing on this path unregisters it.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(new ConnectivityReceiver(4, connectivityController), intentFilter);
                return;
            case 20:
                ConnectivityReceiver connectivityReceiver = (ConnectivityReceiver) this.first;
                Context receiverContext = (Context) this.second;
                ConnectivityController controller = (ConnectivityController) connectivityReceiver.controller;
                // Maps the active network to a code for controller.updateState. For example, a
                // connected network of type 0 with subtype 13 gives 5 and type 1 gives 2. No
                // active network, or a disconnected one, gives 1. A SecurityException or a missing
                // ConnectivityManager gives 0.
                ConnectivityManager connectivityManager = (ConnectivityManager) receiverContext.getSystemService("connectivity");
                // Network type code; 8 stays for connection types that are not mapped below.
                int networkType = 8;
                resolveType:
                {
                    if (connectivityManager != null) {
                        NetworkInfo activeNetworkInfo;
                        try {
                            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        } catch (SecurityException e) {
                            networkType = 0;
                            break resolveType;
                        }
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            networkType = 1;
                            break resolveType;
                        }
                        // getType values 1, 6 and 9 are the platform's Wi-Fi, WiMAX and Ethernet
                        // types. Only mobile types 0, 4 and 5 go on to the subtype switch; any
                        // other type keeps the default 8.
                        int type = activeNetworkInfo.getType();
                        if (type == 1) {
                            networkType = 2;
                            break resolveType;
                        }
                        if (type == 6) {
                            networkType = 5;
                            break resolveType;
                        }
                        if (type == 9) {
                            networkType = 7;
                            break resolveType;
                        }
                        if (type != 0 && type != 4 && type != 5) {
                            break resolveType;
                        }
                        // Subtype 20 gives 9 only on SDK 29 or later. Below that, the plain break
                        // leaves only the switch, not the labelled block, so control reaches the
                        // fallback line and the code becomes 0.
                        switch (activeNetworkInfo.getSubtype()) {
                            case 1:
                            case 2:
                                networkType = 3;
                                break resolveType;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                networkType = 4;
                                break resolveType;
                            case 13:
                                networkType = 5;
                                break resolveType;
                            case 18:
                                networkType = 2;
                                break resolveType;
                            case 20:
                                if (Build.VERSION.SDK_INT >= 29) {
                                    networkType = 9;
                                    break resolveType;
                                }
                                break;
                            default:
                                networkType = 6;
                                break resolveType;
                        }
                    }
                    // Reached only when connectivityManager is null or for subtype 20 before SDK
                    // 29; every other path breaks out of the block first.
                    networkType = 0;
                }
                // On SDK 31 and later, code 5 is not reported directly. A DisplayInfoCallback for
                // the controller is registered on the controller's executor and then unregistered,
                // and no updateState call is made here when that succeeds. Only a RuntimeException
                // from the telephony calls makes this path report 5 itself.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) receiverContext.getSystemService("phone");
                        DisplayInfoCallback displayInfoCallback = new DisplayInfoCallback(controller);
                        telephonyManager.registerTelephonyCallback((Executor) controller.executor, displayInfoCallback);
                        telephonyManager.unregisterTelephonyCallback(displayInfoCallback);
                        return;
                    } catch (RuntimeException e) {
                        controller.updateState(5);
                        return;
                    }
                }
                controller.updateState(networkType);
                return;
            case 21:
                Context appContext = (Context) this.first;
                ParentalDecision decision = (ParentalDecision) this.second;
                Handler lockHandler = ParentalLockOverlay.mainHandler;
                ParentalLockOverlay.showLock(appContext.getApplicationContext(), decision);
                return;
            case 22:
                ParentalControls parentalControls = (ParentalControls) this.first;
                ParentalDecision parentalDecision = (ParentalDecision) this.second;
                // The set is copy-on-write, so the loop walks a snapshot and listeners can be
                // added or removed during it. A throwing listener is ignored so the remaining
                // listeners still get the decision.
                for (Mapper listener : (CopyOnWriteArraySet<Mapper>) parentalControls.listeners) {
                    try {
                        listener.map(parentalDecision);
                    } catch (Throwable ignored) {
                    }
                }
                return;
            case 23:
                PlayerControls playerControls = (PlayerControls) this.first;
                View controlsView = (View) this.second;
                // The check happens when the task runs, so controls shown again after it was
                // scheduled stay visible. Value 4 is View.INVISIBLE, which keeps the view's layout
                // space.
                if (playerControls.controlsVisible) {
                    return;
                }
                controlsView.setVisibility(4);
                return;
            case 24:
                BitmapHandler.deliver((BitmapHandler) this.first, (Bitmap) this.second);
                return;
            case 25:
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.first;
                ListenerPayload listenerPayload = (ListenerPayload) this.second;
                // Callbacks run while the registry lock is held, and the size is read once before
                // the loop. Each callback gets the payload with false as its second argument.
                synchronized (listenerRegistry.lock) {
                    ArrayList callbacks = listenerRegistry.listeners;
                    int size = callbacks.size();
                    int index = 0;
                    while (index < size) {
                        Object callback = callbacks.get(index);
                        index++;
                        ((ListenerCallback) callback).onExecutionFinished(listenerPayload, false);
                    }
                }
                return;
            case 26:
                ((CaptionHandler) this.first).handleItem((CaptionItem) this.second);
                return;
            case 27:
                ((Mapper) this.first).map((String) this.second);
                return;
            case 28:
                Task3 commandTask = (Task3) this.first;
                RemoteCommand remoteCommand = (RemoteCommand) this.second;
                Object commandResult;
                try {
                    // Runs the follow-up task for a remote command. A failure is only logged under
                    // the RemoteCommands tag with the command's name.
                    commandResult = commandTask.execute();
                } catch (Throwable error) {
                    commandResult = new FailureResult3(error);
                }
                Throwable commandError = ResultBox.exceptionOrNull(commandResult);
                if (commandError != null) {
                    Log.w("RemoteCommands", "after " + remoteCommand.name + ": " + commandError.getMessage());
                    return;
                }
                return;
            default:
                // Every kind not matched above lands here. The latch is counted down in finally,
                // so a thread waiting on it is released whether the task succeeds, fails, or the
                // logging throws.
                Task3 mainTask = (Task3) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                try {
                    Object mainResult;
                    try {
                        mainResult = mainTask.execute();
                    } catch (Throwable error) {
                        mainResult = new FailureResult3(error);
                    }
                    Throwable mainError = ResultBox.exceptionOrNull(mainResult);
                    if (mainError != null) {
                        Log.w("RemoteCommands", "main: " + mainError.getMessage());
                    }
                    return;
                } finally {
                    countDownLatch.countDown();
                }
        }
    }
}
