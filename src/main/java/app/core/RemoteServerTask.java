/*
 * Work for the remote control server's executor: kind 1 (the screen went off) closes its
 * sockets, clients and service registration; kind 0 starts it again, unless remote control is
 * turned off.
 */
package app.core;

public final class RemoteServerTask implements Runnable {
    public final RemoteServer server;
    public final int kind;

    public RemoteServerTask(RemoteServer server, int kind) {
        this.server = server;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            this.server.stopServers();
        } else {
            this.server.scheduleDiscovery();
        }
    }
}
