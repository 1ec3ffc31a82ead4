/*
 * One announced upload that UploadServer waits for: the token the client must send, the exact
 * size, the file's name, MIME type and sender, and when it expires. lock is its state (0 idle,
 * 1 uploading, 2 done); entries receives the ReceivedEntry once the file is stored, by file id.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class UploadSession {
    public final String token;
    public final long expectedSize;
    public final String fileName;
    public final String mime;
    public final String sender;
    public final long expiresAt;
    public final AtomicInteger lock = new AtomicInteger(0);
    public final Map entries = new ConcurrentHashMap();

    public UploadSession(String token, long expectedSize, String fileName, String mime, String sender, long expiresAt) {
        this.token = token;
        this.expectedSize = expectedSize;
        this.fileName = fileName;
        this.mime = mime;
        this.sender = sender;
        this.expiresAt = expiresAt;
    }
}
