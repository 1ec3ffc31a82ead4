/*
 * A refused file offer: the error code and the message shown on the phone.
 */
package app.core;

public final class UploadRejected extends UploadDecision {
    public final String code;
    public final String message;

    public UploadRejected(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
