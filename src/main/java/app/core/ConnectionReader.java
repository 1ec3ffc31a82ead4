/*
 * The player's HTTP data source: opens a DataSpec's uri over HttpURLConnection with the given
 * connect and read timeouts, sends its method, headers and body and asks for the spec's byte range,
 * then reads the response body. Listeners hear of each transfer's start, bytes and end. The
 * factory's default request properties are kept with it.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class ConnectionReader extends TransferListenerGroup {
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final Object requestProperties;
    /**
     * Set by open and cleared on failure or close; getUri answers null while it is null.
     */
    public HttpURLConnection connection;
    public InputStream inputStream;
    public Uri uri;
    /**
     * True only between a successful open and close, so close reports the transfer's end once and
     * only for a transfer whose start was reported.
     */
    public boolean opened;
    /**
     * The bytes this open may return, or -1 when neither the spec nor the response gives a length.
     */
    public long bytesToRead;
    public long bytesRead;

    public ConnectionReader(int connectTimeoutMs, int readTimeoutMs, Object requestProperties) {
        super(true);
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.requestProperties = requestProperties;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.uri = dataSpec.uri;
        this.bytesRead = 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        this.connection = conn;
        conn.setConnectTimeout(this.connectTimeoutMs);
        conn.setReadTimeout(this.readTimeoutMs);
        conn.setInstanceFollowRedirects(true);
        // httpMethod 2 sends POST and 3 HEAD; every other value sends GET.
        conn.setRequestMethod(dataSpec.httpMethod == 2 ? "POST" : dataSpec.httpMethod == 3 ? "HEAD" : "GET");
        if (dataSpec.httpRequestHeaders != null) {
            for (Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // A Range header is sent only for a non-zero start or a known length: position 100 with
        // length 50 asks for bytes=100-149, and position 100 with length -1 asks for bytes=100-.
        if (dataSpec.position != 0 || dataSpec.length != -1) {
            String range = "bytes=" + dataSpec.position + "-";
            if (dataSpec.length != -1) {
                range += dataSpec.position + dataSpec.length - 1;
            }
            conn.setRequestProperty("Range", range);
        }
        if (dataSpec.httpBody != null) {
            conn.setDoOutput(true);
            // Sets a fixed length so the body is streamed with that length instead of buffered
            // whole.
            conn.setFixedLengthStreamingMode(dataSpec.httpBody.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(dataSpec.httpBody);
            }
        }
        int code = conn.getResponseCode();
        // Any code outside 200 to 299 drops the connection before throwing, so getUri then returns
        // null.
        if (code < 200 || code > 299) {
            conn.disconnect();
            this.connection = null;
            throw new IOException("Response code: " + code + " for " + dataSpec.uri);
        }
        // Read after the response so it names the URL that redirects led to.
        this.uri = Uri.parse(conn.getURL().toString());
        long contentLength = conn.getContentLengthLong();
        // A full response to a ranged request starts at 0, so the bytes before position are skipped.
        long skip = code == 200 ? dataSpec.position : 0;
        // With code 200, position 100, length -1 and content length 1000, skip is 100 and 900
        // bytes remain; a 206 reply with content length 900 gives skip 0 and the same 900.
        this.bytesToRead = dataSpec.length != -1 ? dataSpec.length : contentLength == -1 ? -1 : contentLength - skip;
        this.inputStream = conn.getInputStream();
        while (skip > 0) {
            long skipped = this.inputStream.skip(skip);
            // A stream that ends before the start position fails the open instead of serving wrong
            // bytes.
            if (skipped <= 0) {
                throw new IOException("Could not skip to position " + dataSpec.position);
            }
            skip -= skipped;
        }
        this.opened = true;
        onTransferStart(dataSpec);
        return this.bytesToRead;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // A zero-length request returns 0 without touching the stream.
        if (length == 0) {
            return 0;
        }
        if (this.bytesToRead != -1) {
            long remaining = this.bytesToRead - this.bytesRead;
            // Once bytesToRead bytes are read, -1 is returned even if the server sends more, and
            // each read is clamped to what remains.
            if (remaining == 0) {
                return -1;
            }
            length = (int) Math.min(length, remaining);
        }
        int read = this.inputStream.read(buffer, offset, length);
        if (read == -1) {
            return -1;
        }
        this.bytesRead += read;
        onBytesTransferred(read);
        return read;
    }

    @Override
    public Uri getUri() {
        return this.connection == null ? null : this.uri;
    }

    @Override
    public void close() throws IOException {
        // The finally block drops the connection and reports the end even when closing the stream
        // throws.
        try {
            if (this.inputStream != null) {
                this.inputStream.close();
            }
        } finally {
            this.inputStream = null;
            if (this.connection != null) {
                this.connection.disconnect();
                this.connection = null;
            }
            if (this.opened) {
                this.opened = false;
                onTransferEnd();
            }
        }
    }
}
