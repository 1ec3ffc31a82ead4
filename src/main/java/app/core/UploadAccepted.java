/*
 * An accepted file offer: the upload id, the port and path to send the file to, the token that
 * authorises it, and the free space the TV has.
 */
package app.core;

public final class UploadAccepted extends UploadDecision {
    public final String uploadId;
    public final int port;
    public final String path;
    public final String token;
    public final long freeBytes;

    public UploadAccepted(String uploadId, int port, String path, String token, long freeBytes) {
        this.uploadId = uploadId;
        this.port = port;
        this.path = path;
        this.token = token;
        this.freeBytes = freeBytes;
    }
}
