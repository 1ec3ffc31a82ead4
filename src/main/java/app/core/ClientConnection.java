/*
 * One phone connected to the remote-control server: dispatcher sends a JSON message to it, and
 * session holds the token it signed in with. acceptLoop takes the server's connections until its
 * socket is closed and runs each client's read loop (MultiTaskRunnable kind 1) on a thread of its
 * own.
 */
package app.core;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.json.JSONObject;

public final class ClientConnection implements Responder {
    public final Mapper dispatcher;
    public final SessionRef session;

    public ClientConnection(Mapper dispatcher, SessionRef session) {
        this.dispatcher = dispatcher;
        this.session = session;
    }

    /** The server's broadcasts to its responders reach this phone through its dispatcher. */
    @Override
    public void send(JSONObject message) {
        dispatcher.invoke(message);
    }

    public static void acceptLoop(RemoteServer server, ServerSocket socket) {
        while (!socket.isClosed()) {
            Socket client;
            try {
                client = socket.accept();
            } catch (IOException e) {
                // Closing the server socket ends accept with an exception, which ends the loop.
                continue;
            }
            Thread thread = new Thread(new MultiTaskRunnable(1, server, client), "remote-client");
            thread.start();
        }
    }
}
