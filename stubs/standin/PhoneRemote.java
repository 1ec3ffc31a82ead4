/*
 * Stand-in for the phone app of the remote (outside this project): a client of RemoteServer's
 * control protocol as the server reads it, one JSON object a line over TCP on 127.0.0.1. Each
 * request carries an id; send gives the reply with that id and keeps every other line the server
 * pushed meanwhile (the parental status, the app in front) in received, with the replies; upload
 * sends a file to the upload server that a file offer's reply names.
 */
package standin;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneRemote implements Closeable {
    /** Every line the server sent, in order. */
    public final List<String> received = new ArrayList<>();
    private final Socket socket;
    private final Writer out;
    private final BufferedReader in;
    private int ids;

    public PhoneRemote(int port) throws IOException {
        socket = new Socket("127.0.0.1", port);
        socket.setSoTimeout(5000);
        out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
    }

    /** Sends the message of type t with the given fields (name, value ...) and gives its reply. */
    public JSONObject send(String t, Object... fields) throws IOException, JSONException {
        String id = String.valueOf(++ids);
        JSONObject message = new JSONObject().put("t", t).put("id", id);
        for (int i = 0; i + 1 < fields.length; i += 2) message.put((String) fields[i], fields[i + 1]);
        out.write(message + "\n");
        out.flush();
        for (String line; (line = in.readLine()) != null; ) {
            received.add(line);
            JSONObject reply = new JSONObject(line);
            if (id.equals(reply.optString("id"))) return reply;
        }
        throw new IOException("the server closed the connection");
    }

    /**
     * Sends a file as the phone does after the server's file_accept: an HTTP PUT of the bytes to
     * the upload port and path, with the upload token; gives the response (status line and body).
     */
    public String upload(JSONObject accept, byte[] data) throws IOException, JSONException {
        try (Socket http = new Socket("127.0.0.1", accept.getInt("port"))) {
            http.setSoTimeout(5000);
            http.getOutputStream().write(("PUT " + accept.getString("path") + " HTTP/1.1\r\nHost: 127.0.0.1\r\n"
                    + "X-TS-Upload-Token: " + accept.getString("token") + "\r\nContent-Length: " + data.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            http.getOutputStream().write(data);
            http.getOutputStream().flush();
            String response = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            received.add(response.replace("\r\n", " "));
            return response;
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
