/*
 * Runs one of many small jobs, chosen by an integer opcode, through a single Runnable type. Each
 * job reads its inputs from two untyped slots, target and payload, and each branch casts them to
 * the types it needs, so the pairing of opcode and argument types must match or run() fails with a
 * ClassCastException. Some branches hand off to private helpers: binding a messenger service,
 * tracking a ready registry entry, timing out a pending IPC request, and delivering a stored task
 * result. Opcodes 4 and 13 post this same instance again, so one object can run many times. Any
 * opcode without its own branch runs payload as a Callable and stores the outcome in target, and
 * toString has a custom form only for opcode 0.
 */
package app.core

import android.app.job.JobParameters
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Parcel
import android.os.PowerManager
import android.os.RemoteException
import android.os.StrictMode
import android.util.Log
import android.util.SparseArray
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ScheduledExecutorService
import tss.t.tslauncher.tv.R

/**
 * All three fields are vals set once in a constructor, which is what lets opcodes 4 and 13 post
 * this same instance again without building a new one.
 */
class TaskRunnable : Runnable {
    /**
     * Picks the branch of run(); values with no branch of their own fall through to the Callable
     * branch at the end.
     */
    @JvmField
    val opcode: Int
    /**
     * What this holds depends on the opcode: usually the object acted on (a client, holder or
     * future), but for opcode 8 it is an item id String and for opcode 1 a Drawable that may be
     * null.
     */
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?

    constructor(opcode: Int, target: Any?, payload: Any?) {
        this.opcode = opcode
        this.target = target
        this.payload = payload
    }

    /**
     * Stores the same three fields as the first constructor but takes payload before target; the
     * Boolean is read nowhere and only gives this overload its own signature.
     */
    constructor(opcode: Int, payload: Any?, target: Any?, flag: Boolean) {
        this.opcode = opcode
        this.payload = payload
        this.target = target
    }

    /**
     * Always sets opcode 15, the install referrer request; the third argument is not stored.
     */
    constructor(payload: FeedSnapshot2, target: ClientHolder, other: FeedSnapshot2) {
        this.opcode = 15
        this.target = target
        this.payload = payload
    }

    /**
     * Wraps the connected binder and hands the client to its executor;
     * fails the client when there is no binder.
     */
    private fun bindService() {
        // The rest of this method runs while holding the client's monitor, so the messenger, the
        // state and the failure path all change under one lock.
        val client2 = target as MessengerClient2
        val binder = payload as IBinder?
        synchronized(client2) {
            if (binder == null) {
                client2.fail("Null service connection")
                return
            }
            try {
                // If wrapping the binder throws RemoteException, the client is failed and its
                // state is left as it was.
                client2.messenger = DataHolder(binder)
            } catch (e: RemoteException) {
                client2.fail(e.message)
                return
            }
            // The state is written before ClientTask is submitted, and both happen while the
            // client lock is still held.
            client2.state = 2
            (client2.owner.payload as ScheduledExecutorService).execute(ClientTask(client2, 0))
        }
    }

    /**
     * Starts tracking the entry whose id is in [target] if it is found and ready.
     */
    private fun loadBitmap() {
        val clientRequest = payload as ClientRequest
        val registry = clientRequest.owner.registry

        // look the entry up under the registry lock
        val localBitmap: WorkSpec2?
        val itemId = target as String
        // Only the lookup holds the registry lock; the readiness check and the start of tracking
        // happen after it is released, under the request's own lock.
        synchronized(registry.lock) {
            val resourceReference = registry.find(itemId)
            localBitmap = resourceReference?.workSpec
        }

        // if it is ready, remember it and start tracking it
        if (localBitmap != null && localBitmap.hasConstraints()) {
            synchronized(clientRequest.lock) {
                // specs and jobs use the same key from SpecKeys.keyOf, so a stored spec and its
                // tracking job can be matched. A second call for the same spec overwrites both
                // entries.
                clientRequest.specs[SpecKeys.keyOf(localBitmap)] = localBitmap

                val requestHolder = TrackingJobs.start(
                    clientRequest.tracker,
                    localBitmap,
                    clientRequest.executors.taskCoroutineDispatcher,
                    clientRequest
                )

                clientRequest.jobs[SpecKeys.keyOf(localBitmap)] = requestHolder
            }
        }
    }

    /**
     * Fails a request that is still waiting when its timer fires. The lookup by id under the
     * client lock turns this into a no-op when the entry is already gone, and the entry is removed
     * here, so this path fails a given id at most once.
     */
    private fun timeoutRequest() {
        val client2 = target as MessengerClient2

        val id = (payload as PendingRequest).id
        synchronized(client2) {
            val pendingRequest = client2.pendingRequests[id] as PendingRequest?
            if (pendingRequest == null) {
                return
            }

            Log.w("MessengerIpcClient", "Timing out request: $id")

            // The entry is removed before the failure is reported, so any later lookup of this id
            // under the same lock finds nothing.
            client2.pendingRequests.remove(id)

            pendingRequest.fail(
                DetailedException(
                    "Timed out waiting for response", null,
                    0
                )
            )

            // This runs last, after the request is no longer in pendingRequests.
            client2.unbindIfIdle()
        }
    }

    /**
     * Reads the session's callback and calls it with the finished task's result while holding the
     * session lock, so the read and the call happen under one lock.
     */
    private fun deliverResult() {
        val r = payload as SessionStore
        synchronized(r.lock) {
            val callback = r.callback
            val task = target as PendingTask
            (callback as SuccessListener).onSuccess(task.result)
        }
    }

    // Each opcode selects one of the tasks this runnable can carry.
    override fun run() {
        when (opcode) {
            // Queues trigger records only on API 30 and above; on older versions this branch only
            // performs the worker-thread check.
            18 -> {
                val client = target as ClientIdHolder
                client.checkOnWorkerThread()

                if (Build.VERSION.SDK_INT >= 30) {
                    val mTriggerEvents = payload as List<TriggerUri>
                    val config = (client.runtime as InstallReferrer).config
                    InstallReferrer.ensureRegistered(config)

                    val mMeasurementManagerFutures: SparseArray<Long> = config.triggerTimestamps()
                    for (triggerUri in mTriggerEvents) {
                        val key = triggerUri.source
                        // A record is skipped when its source already has a stored timestamp at
                        // least as new as its own. For example, a stored 500 for source 3 skips
                        // (3, 500) and (3, 400) but queues (3, 501); a source with no stored
                        // timestamp is always queued.
                        if (mMeasurementManagerFutures.contains(key) &&
                            mMeasurementManagerFutures[key] >= triggerUri.timestamp
                        ) {
                            continue
                        }
                        client.pendingTriggers().add(triggerUri)
                    }
                    // The flush runs once after the loop, even when every record was skipped.
                    client.flushTriggers()
                }
            }
            // Forwards the billing response to the broadcast manager's listener, passing null as
            // the second argument; with no listener set, it only logs a warning.
            11 -> {
                val billingClient = target as BillingClient
                val billingResult = payload as BillingOutcome
                if (billingClient.broadcastManager.listener != null) {
                    (billingClient.broadcastManager.listener as PurchaseListener).onUpdate(billingResult, null)
                } else {
                    BillingLogger.warn(
                        "BillingClient",
                        "No valid listener is set in BroadcastManager"
                    )
                }
            }
            // Always reports failure: it logs codes 24 and 7 with the default error result, then
            // answers the receiver with that same error and an empty product list.
            12 -> {
                val billingClient2 = target as BillingClient
                val receiver = payload as ResponseReceiver
                val false2 = BillingResults.defaultError
                billingClient2.logFailure(24, 7, false2)
                val emptyList = ObjectArrayList.EMPTY_LIST
                val ResponseCode2: ResponseCode = ResponseCode.NONE
                receiver.processResponse(ud(false2.responseCode, false2.debugMessage), DetailsCallback(emptyList))
            }
            13 -> {
                val processStart = target as WorkScheduler
                processStart.checkState()
                // On a worker thread this same instance is posted to the poster, and the clearing
                // and firing below run only when the instance runs on another thread.
                if (ThreadChecks.isWorkerThread()) {
                    processStart.poster().post(this)
                } else {
                    val elapsedCounter = payload as CountdownState
                    // scheduledAt is read and then cleared, so fire() runs only when a time was
                    // set. For example, 1234 is cleared to 0 and fires, and a second run then sees
                    // 0 and does nothing.
                    val hasProcessEnd: Boolean = elapsedCounter.scheduledAt != 0L
                    elapsedCounter.scheduledAt = 0L
                    if (hasProcessEnd) {
                        elapsedCounter.fire()
                    }
                }
            }
            // Applies a continuation to a finished task: a canceled source gives a canceled
            // result, and otherwise the return value of then() becomes the result.
            14 -> {
                val v = target as PendingTask
                if (v.isCanceled) {
                    (payload as TaskCallbackDispatcher).completionSource.setCanceled()
                } else {
                    val `set`: Any?
                    try {
                        `set` = (payload as TaskCallbackDispatcher).handler.then(target as PendingTask)
                    } catch (e: TaskFailureException) {
                        // A TaskFailureException whose cause is an Exception is unwrapped so the
                        // result holds that cause. With any other cause, or no cause, the wrapper
                        // itself is stored, and each failure path returns before setResult.
                        if (e.cause is Exception) {
                            (payload as TaskCallbackDispatcher).completionSource.setException(e.cause as Exception)
                            return
                        }
                        (payload as TaskCallbackDispatcher).completionSource.setException(e)
                        return
                    } catch (e: Exception) {
                        (payload as TaskCallbackDispatcher).completionSource.setException(e)
                        return
                    }
                    (payload as TaskCallbackDispatcher).completionSource.setResult(`set`)
                }
            }
            // Sends the package name in a Bundle over a raw binder transaction with code 1 and
            // reads the reply as a Bundle. A null reply and any exception are only logged.
            15 -> {
                val snapshot = payload as FeedSnapshot2
                val packageName: String = snapshot.packageName
                val installReferrer = snapshot.owner.runtime as InstallReferrer
                val worker: BackgroundWorker = installReferrer.worker
                InstallReferrer.ensureInitialized(worker)
                worker.checkOnWorkerThread()
                val request = Bundle()
                request.putString("package_name", packageName)
                val g = target as ClientHolder
                try {
                    val o = g as ReferrerServiceStub
                    val data: Parcel = o.obtainData()
                    ParcelHelper.writeParcelable(data, request)
                    val parcel: Parcel = o.transact(1, data)
                    val bundle = ParcelHelper.readNullableParcelable(parcel) as Bundle?
                    parcel.recycle()
                    // A null reply is logged as an error; nothing else is done with a non-null
                    // reply in this branch.
                    if (bundle == null) {
                        val logger: DiagnosticsLog = installReferrer.logger
                        InstallReferrer.ensureInitialized(logger)
                        logger.error.log("Install Referrer Service returned a null response")
                    }
                } catch (e: Exception) {
                    val logger: DiagnosticsLog = installReferrer.logger
                    InstallReferrer.ensureInitialized(logger)
                    logger.error.logWith("Exception occurred while retrieving the Install Referrer", e.message)
                }
                val worker2: BackgroundWorker = installReferrer.worker
                InstallReferrer.ensureInitialized(worker2)
                worker2.checkOnWorkerThread()
                // Whether the transaction succeeded or not, this branch always ends by throwing
                // IllegalStateException after a second worker-thread check.
                throw IllegalStateException("Unexpected call on client side")
            }
            22 -> this.deliverResult()
            // Scrolls the row that holds the holder's item to the saved selected index. Nothing
            // happens when the holder is null.
            6 -> {
                val uri = (payload as ViewWrapper).target as androidx.leanback.widget.ListRowPresenter.SelectItemViewHolderTask
                val itemsVgh = target as ItemViewHolder2?

                var d: ActionContext? = null
                if (itemsVgh != null) {
                    d = ListRowPresenter.getRowViewHolder(itemsVgh.itemHolder)
                }

                if (d != null) {
                    d.gridView.setSelectedPositionSmooth(uri.itemPosition)
                }
            }
            5 -> (target as ValueConsumer).accept(payload)
            24 -> {
                val jobDui = target as JobHolder
                val jobParameters = payload as JobParameters
                (jobDui.service as JobServiceCallbacks).handleJob(jobParameters)
            }
            // Delivers a completed future's outcome to the dispatcher. A future that exposes
            // failure() and returns a non-null throwable from it reports that throwable directly,
            // without calling get().
            0 -> {
                val task = payload as BillingOverrideCallback
                val task1 = target as ListenableTask

                if (task1 is FailureAccessFuture) {
                    val throwable = task1.failure()
                    if (throwable != null) {
                        task.onFailure(throwable)
                        return
                    }
                }
                var result: Any? = null
                try {
                    // get() is reached only after isDone is true, so it returns at once. A future
                    // that is not done is reported through the outer catch as an
                    // IllegalStateException failure.
                    if (!task1.isDone) {
                        throw IllegalStateException(
                            TextFormat.format("Future was expected to be done: %s", task1)
                        )
                    }
                    // wait without giving up on interrupts, then restore the interrupt flag
                    var interrupted = false
                    while (true) {
                        try {
                            result = task1.get()
                        } catch (e: InterruptedException) {
                            interrupted = true
                            // An interrupt during get() is recorded and get() is tried again. The
                            // interrupt flag is restored once before leaving, whether get()
                            // returned or threw.
                            continue
                        } catch (e: Throwable) {
                            if (interrupted) {
                                Thread.currentThread().interrupt()
                            }
                            throw e
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                        break
                    }
                } catch (e: ExecutionException) {
                    // An ExecutionException is unwrapped to its cause; any other throwable,
                    // including the IllegalStateException above, is passed on as is.
                    task.onFailure(e.cause)
                    return
                } catch (e: Throwable) {
                    task.onFailure(e)
                    return
                }
                // The future's value is read as an Int override. For example, 3 builds a result
                // with code 3, logs it with codes 93 and 7, and sends it to onResult, while 0 or a
                // negative value runs onSuccess instead.
                val priority2: Int = result as Int
                val billingClientImpl = task.target as BillingClient
                if (priority2 > 0) {
                    val overrideResult =
                        BillingResults.create(priority2, "Billing override value was set by a license tester.")
                    billingClientImpl.logResult(93, 7, overrideResult)
                    (task.onResult as ValueConsumer).accept(overrideResult)
                } else {
                    (task.onSuccess as SuccessCallback).run()
                }
            }
            // Copies a finished future's outcome into the completable result. A cancelled future
            // resolves as cancelled with null, a value resolves directly, and an
            // ExecutionException resolves with a FailureResult3 wrapping its cause.
            9 -> {
                val transcoderRegistry = payload as SettableFuture
                val source = target as BaseInterface
                if (source.isCancelled) {
                    transcoderRegistry.setCancelled(null)
                } else {
                    try {
                        transcoderRegistry.setResult(FutureValues.getDone(source))
                    } catch (e: ExecutionException) {
                        val throwable = e.cause
                        transcoderRegistry.setResult(FailureResult3(throwable!!))
                    }
                }
            }
            // The locks are always taken holder first, then session; any other code that takes
            // both must keep this order.
            2 -> {
                val g = target as ConnectionHolder
                g.verifier.throwIfRecycled()
                synchronized(g.lock) {
                    synchronized(payload as ListenerSession) {
                        // Failure code 5 is delivered only while the session still lists this
                        // holder paired with the default callback executor; otherwise the branch
                        // goes straight to finishCallback.
                        if ((payload as ListenerSession).callbacks.items
                                .contains(
                                    ListenerKey(
                                        target as ConnectionHolder,
                                        TaskExecutors.DEFAULT
                                    )
                                )
                        ) {
                            try {
                                (target as ConnectionHolder).deliverFailure(
                                    (payload as ListenerSession).failure,
                                    5
                                )
                            } catch (e: Throwable) {
                                // Any throwable from delivering the failure is wrapped in
                                // CallbackFailedException, and leaving the block by this throw
                                // also skips finishCallback.
                                throw CallbackFailedException(e)
                            }
                        }
                        (payload as ListenerSession).finishCallback()
                    }
                }
            }
            10 -> (target as ActionHolder).handle(payload as ResultData)
            // Runs the wrapped runnable on the current thread. When strictNetwork is set, the
            // thread policy is first replaced so that any network access on this thread ends the
            // process.
            3 -> {
                val runnablePriority = payload as ExecutorThreadFactory
                if (runnablePriority.strictNetwork) {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
                    )
                }
                try {
                    (target as Runnable).run()
                } catch (e: Throwable) {
                    // Throwables from the runnable are swallowed. They are logged only when the
                    // GlideExecutor tag is loggable at level 6, which is Log.ERROR.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", e)
                    }
                }
            }
            8 -> this.loadBitmap()
            // Runs every 30 seconds and posts itself again at the end. Each run adds 30 to
            // elapsedSeconds, so every second run reaches 60, resets the count to 0 and may record
            // one usage minute.
            4 -> {
                val g = payload as ParentalControls
                val label: CounterHolder = target as CounterHolder
                label.elapsedSeconds += 30
                if (label.elapsedSeconds >= 60) {
                    label.elapsedSeconds = 0
                    val ism: PowerManager =
                        (g.context as Context).getSystemService("power") as PowerManager
                    // A minute is counted only when the controls are enabled, the screen is
                    // interactive and the current status is not locked. For example, a stored
                    // usage of 41 becomes 42 and is saved under today's day key.
                    if (g.isEnabled() && ism.isInteractive) {
                        if (!ParentalControls.currentStatus(g, null).locked) {
                            val store: ParentalStore = g.usageStore as ParentalStore
                            val day = ParentalStore.todayStr()
                            val newMin = store.usageMinutes + 1
                            store.prefs.edit().putString("usage_day", day).putInt("usage_min", newMin).apply()
                        }
                    }
                }
                // update(false) and the 30000 ms repost happen on every run, not only when a
                // minute is counted.
                g.update(false)
                (g.handler as Handler).postDelayed(this, 30000)
            }
            // Answers a session id request. The id goes out through the event factory only when
            // analytics storage consent is granted, the session has not expired at the current
            // time and the stored id is nonzero; in every other case the callback receives null.
            20 -> {
                val callbackHolder = target as CallbackHolder
                val client = payload as ClientIdHolder
                val installReferrer = client.runtime as InstallReferrer
                val mEventManager = (client.runtime as InstallReferrer).sessionManager
                InstallReferrer.ensureActive(mEventManager)
                val resolverServer = mEventManager.runtime as InstallReferrer
                val config = resolverServer.config
                InstallReferrer.ensureRegistered(config)
                val state: Long?
                if (!config.consentState().isGranted(ConsentPurpose.ANALYTICS_STORAGE)) {
                    val logger = resolverServer.logger
                    InstallReferrer.ensureInitialized(logger)
                    logger.debug.log("Analytics storage consent denied; will not get session id")
                    state = null
                } else {
                    InstallReferrer.ensureRegistered(config)
                    val sessionId = config.sessionIdPref
                    if (!config.isSessionExpired(System.currentTimeMillis()) && sessionId.get() != 0L) {
                        state = sessionId.get()
                    } else {
                        state = null
                    }
                }
                if (state != null) {
                    val eventFactory = installReferrer.eventFactory
                    InstallReferrer.ensureRegistered(eventFactory)
                    eventFactory.deliverSessionId(callbackHolder, state)
                } else {
                    try {
                        // A RemoteException while sending the null reply is logged and not
                        // rethrown.
                        callbackHolder.sendResult(null)
                    } catch (e: RemoteException) {
                        val logger = installReferrer.logger
                        InstallReferrer.ensureInitialized(logger)
                        logger.error.logWith("getSessionId failed with exception", e)
                    }
                }
            }
            23 -> this.timeoutRequest()
            // Saves new DMA consent settings only when ConsentUtil allows the proposed source to
            // override the source of the settings already stored in preferences; otherwise it only
            // logs a warning.
            21 -> {
                val runtime = (payload as ClientIdHolder).runtime as InstallReferrer
                val config = runtime.config
                val logger = runtime.logger
                InstallReferrer.ensureRegistered(config)
                config.checkOnWorkerThread()
                config.checkOnWorkerThread()
                val decode = ConsentSettings.parse(config.prefs().getString("dma_consent_settings", null))
                val consentSettings6 = target as ConsentSettings
                val source5 = consentSettings6.source
                if (ConsentUtil.canOverride(source5, decode.source)) {
                    val edit = config.prefs().edit()
                    edit.putString("dma_consent_settings", consentSettings6.encoded)
                    edit.apply()
                    InstallReferrer.ensureInitialized(logger)
                    logger.verbose.logWith("Setting DMA consent(FE)", consentSettings6)
                    // After saving, consent is pushed by a ConsentSyncTask when direct sending is
                    // possible. Otherwise a ConnectedTask with freshly built app info is
                    // submitted, but only if the connector is available, and if it is not, only
                    // the preference changes.
                    if (runtime.connector().canSendDirect()) {
                        val x0 = runtime.connector()
                        x0.checkOnWorkerThread()
                        x0.checkInitialized()
                        x0.submit(ConsentSyncTask(x0, 1))
                    } else {
                        val connector = runtime.connector()
                        connector.checkOnWorkerThread()
                        connector.checkInitialized()
                        if (connector.isAvailable()) {
                            val appInfo = connector.buildAppInfo(false)
                            connector.submit(
                                ConnectedTask(
                                    connector,
                                    appInfo,
                                    2
                                )
                            )
                        }
                    }
                } else {
                    InstallReferrer.ensureInitialized(logger)
                    logger.warn.logWith("Lower precedence consent source ignored, proposed source", source5)
                }
            }
            // Swaps the background drawable. When the new drawable matches the one in the current
            // layer, nothing changes apart from clearing pendingUpdate.
            1 -> {
                val drawable = target as Drawable?
                val position = payload as BackgroundManager
                val background = position.layerDrawable
                if (background != null) {
                    val i = background.layers[position.layerIndex]
                    if (i != null) {
                        val previous = i.drawable as Drawable?
                        if (BackgroundManager.isSameDrawable(drawable, previous)) {
                            position.pendingUpdate = null
                            return
                        }
                        // The current drawable goes into the image-in layer and the previous one
                        // into the image-out layer before any animation starts.
                        background.setDrawableById(R.id.background_imagein, position.currentDrawable)
                        background.updateDrawableById(R.id.background_imageout, previous)
                    }
                    if (position.animate) {
                        // If the layer at layerIndex is empty and a drawable was given, that
                        // drawable is placed in image-in with alpha 0, and the view is invalidated
                        // so it starts out invisible.
                        if (background.layers[position.layerIndex] == null && drawable != null) {
                            background.updateDrawableById(R.id.background_imagein, drawable)
                            val resultHolder1 = background.layers[position.layerIndex]
                            if (resultHolder1 != null) {
                                resultHolder1.alpha = 0
                                background.invalidateSelf()
                            }
                        }
                        position.fadeAnimator.setDuration(500)
                        position.fadeAnimator.start()
                    }
                }
                // pendingUpdate is cleared on every path that reaches the end, including when
                // there is no layer drawable.
                position.pendingUpdate = null
            }
            // The finally block schedules the next task under the executor's lock even when the
            // payload throws, so a failing task still lets the queue move on.
            7 -> {
                try {
                    (payload as Runnable).run()
                } finally {
                    synchronized((target as SerialExecutor).lock) { (target as SerialExecutor).scheduleNext() }
                }
            }
            16 -> this.bindService()
            // Builds a conditional user property from a Bundle. The name, origin and value are
            // checked first, and if measurement is disabled the branch only logs.
            19 -> {
                val client = payload as ClientIdHolder
                client.checkOnWorkerThread()
                client.checkInitialized()
                val bundle = target as Bundle
                val string4 = bundle.getString("name")
                val string3 = bundle.getString("origin")
                Checks.checkNotEmpty(string4)
                Checks.checkNotEmpty(string3)
                Checks.checkNotNull(bundle["value"])
                val installReferrer2 = client.runtime as InstallReferrer
                if (!installReferrer2.isEnabled()) {
                    val logger3: DiagnosticsLog = installReferrer2.logger
                    InstallReferrer.ensureInitialized(logger3)
                    logger3.verbose.log("Conditional property not set since app measurement is disabled")
                } else {
                    val l = bundle.getLong("triggered_timestamp")
                    val eventArgs = EventArgs(l, bundle["value"], string4, string3)
                    val event: Event2?
                    val event2: Event2?
                    val event1: Event2?
                    try {
                        // The triggered, timed-out and expired events are created in that order.
                        // An IllegalArgumentException from any of them drops the whole property,
                        // with nothing logged.
                        val mEventManager2 = installReferrer2.eventFactory
                        InstallReferrer.ensureRegistered(mEventManager2)
                        bundle.getString("app_id")
                        event =
                            mEventManager2.createEvent(
                                bundle.getString("triggered_event_name"),
                                bundle.getBundle("triggered_event_params"), string3,
                                0L,
                                true
                            )
                        InstallReferrer.ensureRegistered(mEventManager2)
                        bundle.getString("app_id")
                        event2 =
                            mEventManager2.createEvent(
                                bundle.getString("timed_out_event_name"),
                                bundle.getBundle("timed_out_event_params"), string3,
                                0L,
                                true
                            )
                        bundle.getString("app_id")
                        event1 =
                            mEventManager2.createEvent(
                                bundle.getString("expired_event_name"),
                                bundle.getBundle("expired_event_params"), string3, 0L,
                                true
                            )
                    } catch (e: IllegalArgumentException) {
                        return
                    }

                    // The timed-out event is passed before the trigger timeout and the triggered
                    // event after it, following the parameter order of the WatchEntryParcel
                    // constructor.
                    val conditionalUserProperty2 = WatchEntryParcel(
                        bundle.getString("app_id"),
                        string3,
                        eventArgs,
                        bundle.getLong("creation_timestamp"),
                        false,
                        bundle.getString("trigger_event_name"),
                        event2,
                        bundle.getLong("trigger_timeout"),
                        event,
                        bundle.getLong("time_to_live"),
                        event1
                    )

                    val mAppMeasurementManagerFutures = installReferrer2.connector()
                    mAppMeasurementManagerFutures.setConditionalProperty(conditionalUserProperty2)
                }
            }
            // Replaces the identity's current value and calls onValueChanged only when there was a
            // non-null previous value that differs. For example, null to "a" does not notify, "a"
            // to "b" and "a" to null do, and "a" to "a" does not.
            17 -> {
                val runtime = (target as ClientIdHolder).runtime as InstallReferrer
                val identity = runtime.identity()
                val newValue = payload as String?
                val previous = identity.currentValue
                val changed = previous != null && previous != newValue
                identity.currentValue = newValue
                if (changed) {
                    runtime.identity().onValueChanged()
                }
            }
            else -> {
                // Default branch: runs the Callable in payload and stores its value. An Exception
                // is stored as is, and any other Throwable is wrapped in a RuntimeException first.
                val result = target as CompletionSource
                try {
                    result.setResult((payload as Callable<*>).call())
                } catch (e: Exception) {
                    result.setException(e)
                } catch (e: Throwable) {
                    result.setException(RuntimeException(e))
                }
            }
        }
    }

    /**
     * For opcode 0, names this class and the payload callback that a new ValueNode holds, as
     * "TaskRunnable{callback}".
     * Every other opcode uses the default form.
     */
    override fun toString(): String {
        when (opcode) {
            0 -> {
                val dataHolderAll = payload as BillingOverrideCallback
                val maybe = ValueNode(23, false)
                maybe.value = dataHolderAll

                return TaskRunnable::class.java.simpleName + "{" + maybe.value + "}"
            }
        }

        return super.toString()
    }
}
