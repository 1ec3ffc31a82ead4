/*
 * One connection of the messenger IPC client to the Play services registration service. Requests
 * wait in queue until the service is bound; once it is (TaskRunnable opcode 16), they are sent
 * and wait in pendingRequests, by id, for their reply or their timeout. state: 0 not bound, 1
 * binding, 2 bound, 3 unbound after going idle, 4 failed. A connection in state 3 or 4 takes no
 * more requests, and its owner starts a new one.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class MessengerClient2 implements ServiceConnection {
    public final MessengerClient3 owner;
    public int state;
    /** The bound service's messenger, set once the binder is wrapped. */
    public Object messenger;
    public final ArrayDeque queue = new ArrayDeque();
    public final SparseArray pendingRequests = new SparseArray();

    public MessengerClient2(MessengerClient3 owner) {
        this.owner = owner;
    }

    private ScheduledExecutorService executor() {
        return (ScheduledExecutorService) owner.payload;
    }

    /** Takes the request unless this connection is unbound or failed; the first one binds. */
    public synchronized boolean tryEnqueue(PendingRequest request) {
        switch (state) {
            case 0:
                queue.add(request);
                state = 1;
                Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
                intent.setPackage("com.google.android.gms");
                boolean bound;
                try {
                    bound = ((Context) owner.context).bindService(intent, this, Context.BIND_AUTO_CREATE);
                } catch (SecurityException e) {
                    bound = false;
                }
                if (!bound) {
                    fail("Unable to bind to service");
                } else {
                    executor().schedule(() -> {
                        synchronized (MessengerClient2.this) {
                            if (state == 1) {
                                fail("Timed out while binding");
                            }
                        }
                    }, 30L, TimeUnit.SECONDS);
                }
                return true;
            case 1:
            case 2:
                queue.add(request);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        executor().execute(new TaskRunnable(16, this, binder));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        executor().execute(() -> fail("Service disconnected"));
    }

    /** Fails every waiting and sent request with message and leaves the connection failed. */
    public synchronized void fail(String message) {
        if (state == 4) {
            return;
        }
        boolean wasBound = state == 1 || state == 2;
        state = 4;
        if (wasBound) {
            try {
                ((Context) owner.context).unbindService(this);
            } catch (IllegalArgumentException e) {
                // Binding never completed.
            }
        }
        DetailedException error = new DetailedException(message, null, 0);
        while (!queue.isEmpty()) {
            ((PendingRequest) queue.poll()).fail(error);
        }
        for (int i = 0; i < pendingRequests.size(); i++) {
            ((PendingRequest) pendingRequests.valueAt(i)).fail(error);
        }
        pendingRequests.clear();
    }

    /** Unbinds once nothing waits or awaits a reply. */
    public synchronized void unbindIfIdle() {
        if (state == 2 && queue.isEmpty() && pendingRequests.size() == 0) {
            state = 3;
            ((Context) owner.context).unbindService(this);
        }
    }
}
