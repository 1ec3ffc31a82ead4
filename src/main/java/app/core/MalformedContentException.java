/*
 * IOException that records whether the content was malformed, plus an int dataType, and appends
 * both to its message.
 */
package app.core;

import java.io.IOException;

public class MalformedContentException extends IOException {
    public final boolean contentMalformed;
    public final int dataType;

    public MalformedContentException(String str, Throwable th, boolean z, int i) {
        super(str, th);
        this.contentMalformed = z;
        this.dataType = i;
    }

    public static MalformedContentException wrap(String str, Exception exc) {
        // wrap sets malformed true with dataType 4, fromRuntime sets true with 1, and withMessage
        // sets false with 1 and no cause.
        return new MalformedContentException(str, exc, true, 4);
    }

    public static MalformedContentException fromRuntime(RuntimeException runtimeException, String str) {
        return new MalformedContentException(str, runtimeException, true, 1);
    }

    public static MalformedContentException withMessage(String str) {
        return new MalformedContentException(str, null, false, 1);
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        String message = super.getMessage();
        // For "bad header" from fromRuntime, the message becomes "bad header
        // {contentIsMalformed=true, dataType=1}". A null message yields only the braced part.
        StringBuilder sb = new StringBuilder(message != null ? message.concat(" ") : "");
        sb.append("{contentIsMalformed=");
        sb.append(this.contentMalformed);
        sb.append(", dataType=");
        sb.append(this.dataType);
        sb.append("}");
        return sb.toString();
    }
}
