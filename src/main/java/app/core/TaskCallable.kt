/*
 * Runs one of several background jobs chosen by kind, casting first and second to the types that
 * branch expects. Kinds 0 and 3 persist data under the owning store's lock and return null. Kinds
 * 1 and 4 wrap a token in a one-key JSON body and hand it to the task's token holder. Kind 2
 * queues a messaging intent, starts the matching service and returns a status code. Any other kind
 * applies a work action to the work database and returns a Boolean, and a first or second of the
 * wrong type fails with ClassCastException at the cast.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.util.Log
import androidx.legacy.content.WakefulBroadcastReceiver
import androidx.work.WorkInfo
import java.nio.charset.Charset
import java.util.concurrent.Callable
import org.json.JSONObject

/**
 * kind selects the branch; first and second are untyped so one class can carry the arguments of
 * every branch.
 */
class TaskCallable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val worker = first as TaskWorker
                val workItem = second as ConfigContainer
                val store = worker.store
                // Locking on the store keeps two kind-0 jobs for the same store from writing the
                // file at once; MODE_PRIVATE replaces the file's contents on each write rather
                // than appending.
                synchronized(store) {
                    store.context.openFileOutput(store.fileName, Context.MODE_PRIVATE).let { output ->
                        try {
                            output.write(workItem.toString().toByteArray(Charset.forName("UTF-8")))
                        } finally {
                            output.close()
                        }
                    }
                }
                return null
            }

            1 -> {
                // The debug token exchange has the integrity exchange's shape (token holder and
                // sender); SyncTask is the name of AppServices' flag role.
                val task = first as IntegrityTask
                val logger = second as PlayCoreLogger
                // The body is a JSON object with the single key debugToken, sent as UTF-8 bytes;
                // the 2 passed next differs from the 3 that kind 4 passes to the same call.
                val payload = JSONObject().apply { put("debugToken", logger.tag) }
                return task.tokenHolder.exchangeToken(
                    payload.toString().toByteArray(Charset.forName("UTF-8")),
                    2,
                    task.sender
                )
            }

            2 -> {
                val context = first as Context
                val intent = second as Intent
                val instance = PendingIntents.getInstance()
                instance.queue.offer(intent)
                val broadcastIntent = Intent("com.google.firebase.MESSAGING_EVENT")
                // Restricting the intent to this app's package means resolution and delivery only
                // consider its own services.
                broadcastIntent.setPackage(context.getPackageName())
                // The resolved class name is cached in instance.serviceName under the instance
                // lock, so lookup runs once; while it stays null, every call tries resolution
                // again.
                val serviceClass: String? = synchronized(instance) {
                    var targetPackage: String? = instance.serviceName
                    if (targetPackage == null) {
                        val resolveInfo: ResolveInfo? = context.getPackageManager().resolveService(broadcastIntent, 0)
                        val serviceInfo: ServiceInfo? = resolveInfo?.serviceInfo
                        if (serviceInfo == null) {
                            Log.e(
                                "FirebaseMessaging",
                                "Failed to resolve target intent service, skipping classname enforcement"
                            )
                        } else if (context.getPackageName() != serviceInfo.packageName ||
                            serviceInfo.name == null
                        ) {
                            // A service from another package, or one without a class name, is
                            // logged and not cached, so the intent goes out without a class name.
                            Log.e(
                                "FirebaseMessaging",
                                "Error resolving target intent service, skipping classname enforcement. Resolved service was: " +
                                    serviceInfo.packageName + "/" + serviceInfo.name
                            )
                        } else {
                            // A name starting with a dot is relative to the app package: for
                            // package a.b and name .Svc the cached name becomes a.b.Svc.
                            if (serviceInfo.name.startsWith(".")) {
                                instance.serviceName = context.getPackageName() + serviceInfo.name
                            } else {
                                instance.serviceName = serviceInfo.name
                            }
                            targetPackage = instance.serviceName
                        }
                    }
                    targetPackage
                }
                if (serviceClass != null) {
                    broadcastIntent.setClassName(context.getPackageName(), serviceClass)
                }
                // Returns -1 when the service started, 404 when no service matched, 401 on
                // SecurityException and 402 on IllegalStateException.
                return try {
                    // In the background the start goes through WakefulBroadcastReceiver, otherwise
                    // through context.startService; a null from either means no service was found.
                    if (instance.isInBackground(context)) {
                        if (WakefulBroadcastReceiver.startWakefulService(context, broadcastIntent) == null) {
                            Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                            404
                        } else {
                            -1
                        }
                    } else if (context.startService(broadcastIntent) == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                        404
                    } else {
                        -1
                    }
                } catch (e: SecurityException) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e)
                    401
                } catch (e: IllegalStateException) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: $e")
                    402
                }
            }

            3 -> {
                val owner = first as ConfigOwner
                val config = second as FetchSettings
                val store = owner.configStore
                synchronized(store.lock) {
                    // Both values go into one editor, and commit() writes synchronously before the
                    // lock is released.
                    store.preferences.edit()
                        .putLong("fetch_timeout_in_seconds", config.timeoutSeconds)
                        .putLong("minimum_fetch_interval_in_seconds", config.minimumFetchIntervalSeconds)
                        .commit()
                }
                return null
            }

            4 -> {
                val task = first as IntegrityTask
                val payload = second as IntegrityPayload
                val request = JSONObject().apply {
                    put("playIntegrityToken", payload.integrityToken)
                }
                return task.tokenHolder.exchangeToken(
                    request.toString().toByteArray(Charset.forName("UTF-8")),
                    3,
                    task.sender
                )
            }

            else -> {
                // Applies a work action to the record named by entry.id; true is returned where
                // the entry gets a status code or is put back to ENQUEUED, false otherwise.
                val action = first as WorkAction
                val entry = second as ResourceEntry
                val workId = entry.id
                val workDao = entry.workDao
                val enqueuedState = WorkInfo.State.ENQUEUED
                if (action is RequestHolder) {
                    val result = action.request
                    // The state is read before the work's progress is deleted; a missing row returns
                    // false, and a state that is neither RUNNING nor finished sets status code
                    // -512 and returns true.
                    val currentState = workDao.getState(workId)
                    entry.database.workProgressDao().delete(workId)
                    if (currentState == null) {
                        return false
                    }
                    if (currentState != WorkInfo.State.RUNNING) {
                        if (!currentState.isFinished) {
                            entry.setStatusCode(-512)
                            return true
                        }
                        return false
                    }

                    val spec = entry.workSpec
                    // Periodic work is rescheduled on success and on failure instead of being
                    // finished; only one-time work reaches SUCCEEDED or finishWithResult.
                    return if (result is SuccessResult2) {
                        Logger4.getInstance()
                        if (spec.isPeriodic()) {
                            entry.reschedule()
                            false
                        } else {
                            workDao.setState(WorkInfo.State.SUCCEEDED, workId)
                            workDao.setOutput(workId, result.outputData)
                            // One timestamp is taken before the loop, so every dependent unblocked
                            // here gets the same period start.
                            val timestamp = System.currentTimeMillis()
                            val dependencyDao = entry.dependencyDao
                            val dependentIds = dependencyDao.getDependentWorkIds(workId)
                            // Blocked dependents become enqueued once none of their prerequisites is unfinished
                            for (dependentId in dependentIds) {
                                // Only BLOCKED dependents are checked; any other dependent is
                                // skipped whatever its prerequisites are.
                                if (workDao.getState(dependentId) != WorkInfo.State.BLOCKED) {
                                    continue
                                }
                                // The query yields 1 when none of the dependent's prerequisites
                                // has a state other than 2: prerequisites in states 2 and 2 give
                                // 1, and one prerequisite in any other state gives 0.
                                val query = SqlQuery.acquire(
                                    1,
                                    "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
                                )
                                query.bindString(1, dependentId)
                                val db = entry.database
                                val cursor: Cursor = db.query(query)
                                // The cursor and the query are released in finally even if reading
                                // throws; an empty cursor counts as not eligible.
                                val eligible = try {
                                    cursor.moveToFirst() && cursor.getInt(0) != 0
                                } finally {
                                    cursor.close()
                                    query.release()
                                }
                                if (eligible) {
                                    Logger4.getInstance()
                                    workDao.setState(enqueuedState, dependentId)
                                    workDao.setLastEnqueueTime(dependentId, timestamp)
                                }
                            }
                            false
                        }
                    } else if (result is RetryResult) {
                        Logger4.getInstance()
                        entry.setStatusCode(-256)
                        true
                    } else {
                        Logger4.getInstance()
                        if (spec.isPeriodic()) {
                            entry.reschedule()
                            false
                        } else {
                            // A null result is finished as a new Failure2.
                            val outcome = result ?: Failure2()
                            entry.finishWithResult(outcome)
                            false
                        }
                    }
                }
                // A RetryAction finishes the entry with the action's own result.
                if (action is RetryAction) {
                    entry.finishWithResult(action.result)
                    return false
                }
                // A stop only applies to unfinished work: it goes back to ENQUEUED, the stop
                // reason is stored and the last enqueue time becomes -1; missing or finished work
                // returns false unchanged.
                if (action is FailureAction) {
                    val stopReason = action.result
                    val currentState = workDao.getState(workId)
                    if (currentState == null || currentState.isFinished) {
                        Logger4.getInstance()
                        return false
                    }
                    Logger4.getInstance()
                    workDao.setState(enqueuedState, workId)
                    workDao.setStopReason(workId, stopReason)
                    workDao.setLastEnqueueTime(workId, -1L)
                    return true
                }
                // Any other action type ends in UnknownStateException.
                throw UnknownStateException()
            }
        }
    }
}
