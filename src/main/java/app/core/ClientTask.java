/*
 * Sends the queued requests of a bound messenger connection (kind 0), one at a time: each request
 * moves to pendingRequests under its id, gets its 30 s timeout (TaskRunnable opcode 23) and is
 * sent to the service as a message with the request's what and id and its data, this app's package
 * and oneWay false. A send that fails fails the connection. Once the queue is empty an idle
 * connection unbinds; a connection that is no longer bound sends nothing.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ClientTask implements Runnable {
    public final MessengerClient2 client;
    public final int kind;

    public ClientTask(MessengerClient2 client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public final void run() {
        while (true) {
            PendingRequest request;
            synchronized (client) {
                if (client.state != 2) {
                    return;
                }
                if (client.queue.isEmpty()) {
                    client.unbindIfIdle();
                    return;
                }
                request = (PendingRequest) client.queue.poll();
                client.pendingRequests.put(request.id, request);
                ((ScheduledExecutorService) client.owner.payload)
                        .schedule(new TaskRunnable(23, client, request), 30L, TimeUnit.SECONDS);
            }
            Message message = Message.obtain();
            message.what = request.what;
            message.arg1 = request.id;
            Bundle data = new Bundle();
            data.putBoolean("oneWay", false);
            data.putString("pkg", ((Context) client.owner.context).getPackageName());
            data.putBundle("data", request.data);
            message.setData(data);
            try {
                send((DataHolder) client.messenger, message);
            } catch (RemoteException e) {
                client.fail(e.getMessage());
            }
        }
    }

    /** A platform messenger sends the message itself; a compat one is called through its binder. */
    private static void send(DataHolder messenger, Message message) throws RemoteException {
        if (messenger.first != null) {
            ((Messenger) messenger.first).send(message);
            return;
        }
        IBinder binder = ((CompatMessenger) messenger.second).binder;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.google.android.gms.iid.IMessengerCompat");
            parcel.writeInt(1);
            message.writeToParcel(parcel, 0);
            binder.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
