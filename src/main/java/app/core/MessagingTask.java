/*
 * A Runnable that does one of two jobs on a FirebaseMessaging instance, chosen by the action code
 * fixed at construction. Action 0 runs a check and then a call guarded by the instance lock. Any
 * other action, on API 29 and above, sends the proxy retention flag to the messaging service over
 * IPC, but only when the stored preference is missing or differs from the current value.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public final class MessagingTask implements Runnable {

    /**
     * 0 selects the first branch of run; every other value selects the default branch.
     */
    public final int action;

    public final FirebaseMessaging messaging;

    public MessagingTask(FirebaseMessaging firebaseMessaging, int i) {
        this.action = i;
        this.messaging = firebaseMessaging;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        FirebaseMessaging firebaseMessaging = this.messaging;
        switch (i) {
            case 0:
                if (firebaseMessaging.Il.isAutoInitEnabled() && firebaseMessaging.O(firebaseMessaging.lI())) {
                    // O0 is read while holding the lock on firebaseMessaging, so the check and the
                    // l1(0L) call cannot interleave with other code synchronized on the same
                    // instance.
                    synchronized (firebaseMessaging) {
                        if (!firebaseMessaging.O0) {
                            firebaseMessaging.l1(0L);
                        }
                    }
                    return;
                }
                return;
            default:
                Context context = firebaseMessaging.I;
                ContextValidator.validate(context);
                RailContext dependencyHolder = firebaseMessaging.ll;
                boolean proxyRetention = firebaseMessaging.II();
                if (Build.VERSION.SDK_INT >= 29) {
                    SharedPreferences preferences = AppUtils6.getMessagingPrefs(context);
                    // Only send the "proxy_retention" setting when it is missing or has changed.
                    if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != proxyRetention) {
                        MessengerClient messengerClient = (MessengerClient) dependencyHolder.cache;
                        CompletionSource task;
                        // Below this service version code nothing is sent, and the task fails with
                        // an IOException, so the success listener below does not run.
                        if (messengerClient.metadata.getVersionCode() >= 241100000) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("proxy_retention", proxyRetention);
                            MessengerClient3 ipcClient = MessengerClient3.getInstance(messengerClient.context);
                            int requestId;
                            synchronized (ipcClient) {
                                // The id is taken and incremented under the client lock, so two
                                // senders using this path get distinct request ids.
                                requestId = ipcClient.refCount++;
                            }
                            task = ipcClient.enqueue(new IpcRequest(requestId, 4, bundle, 0));
                        } else {
                            task = AssistantUtils.failedTask(new IOException("SERVICE_NOT_AVAILABLE"));
                        }
                        // ProxyRetentionCallback receives the context and the value that was sent,
                        // and runs only if the task succeeds.
                        task.addOnSuccessListener(new TaskListener2(2), new ProxyRetentionCallback(context, proxyRetention));
                    }
                }
                if (firebaseMessaging.II()) {
                    firebaseMessaging.Il();
                    return;
                }
                return;
        }
    }
}
