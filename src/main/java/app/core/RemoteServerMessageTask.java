/*
 * Work for the remote control server's executor: tells every connected phone which app is now in
 * the foreground (packageName; kind 1).
 */
package app.core;

import org.json.JSONObject;

public final class RemoteServerMessageTask implements Runnable {
    public final RemoteServer server;
    public final String packageName;
    public final int kind;

    public RemoteServerMessageTask(RemoteServer server, String packageName, int kind) {
        this.server = server;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public void run() {
        JSONObject info = this.server.foregroundInfo(this.packageName);
        for (Responder responder : this.server.getResponders()) {
            responder.send(info);
        }
    }
}
