/*
 * Holds one payload object and a failed flag that several unrelated operations reuse, and the
 * flag's meaning changes with the use. Each method casts the payload to the type it needs, so
 * callers must pair a constructor with the methods that match it. The int constructor gives a
 * main-looper Handler for runOrPost or a SparseBooleanArray for addIndex and takeBitSet; appendTo
 * needs a StringBuilder, logEvent a TokenHolder and isLtrUpTo a LauncherHelper.
 */
package app.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;

public class ResultHolder {
    /**
     * Shared instance with failed true and a null payload, so isFailed returns true and isLtrUpTo
     * falls back to true.
     */
    public static final ResultHolder EMPTY = new ResultHolder(true, null, null);
    public Object payload;
    public boolean failed;

    public ResultHolder(Uri uri, boolean isEmpty, boolean isBuffering) {
        this.payload = uri;
        this.failed = isEmpty;
    }

    public ResultHolder(LauncherHelper dataSpec, boolean writePosition) {
        this.payload = dataSpec;
        this.failed = writePosition;
    }

    public ResultHolder(Object data) {
        this.payload = data;
        this.failed = true;
    }

    public ResultHolder(int i) {
        switch (i) {
            case 5:
                this.payload = new Handler(Looper.getMainLooper(), new MessageCallback(1));
                return;
            default:
                this.payload = new SparseBooleanArray();
                return;
        }
    }

    /**
     * The message string is never stored; only the flag and the exception end up in the holder.
     */
    public ResultHolder(boolean z, String str, Exception e) {
        this.failed = z;
        this.payload = e;
    }

    public ResultHolder() {
    }

    /**
     * As the engine's resource recycler (the int constructor with 5): releases the resource now,
     * or on the main thread when a release is already running here or forceNextFrame is set, so a
     * release never starts inside another one. failed marks a release in progress.
     */
    public synchronized void recycle(Holder resource, boolean forceNextFrame) {
        if (this.failed || forceNextFrame) {
            ((Handler) this.payload).obtainMessage(1, resource).sendToTarget();
        } else {
            this.failed = true;
            resource.release();
            this.failed = false;
        }
    }

    public static ResultHolder createError(String str) {
        return new ResultHolder(false, str, null);
    }

    public static ResultHolder createErrorWithCause(String str, Exception exc) {
        return new ResultHolder(false, str, exc);
    }

    /**
     * Hands over the collected indices once; the state check rejects a second call, and after it
     * addIndex fails as well.
     */
    public SparseBooleanArray takeBitSet() {
        MediaUtil.checkState(!this.failed);
        this.failed = true;
        return (SparseBooleanArray) this.payload;
    }

    public void reset() {
    }

    /**
     * When failed is set or z is true, the holder is posted to the Handler as message 1. Otherwise
     * it is released at once, with failed held true while release runs, so a nested runOrPost on
     * the same thread during release is posted instead of run inline.
     */
    public synchronized void runOrPost(Holder holder, boolean z) {
        if (this.failed || z) {
            ((Handler) this.payload).obtainMessage(1, holder).sendToTarget();
        } else {
            this.failed = true;
            holder.release();
            this.failed = false;
        }
    }

    public Flag stringEntry(String str, String str2) {
        Object obj = Flag.MARKER;
        return new Flag(this, str, str2, 3);
    }

    public void appendTo(ZipEntryStream zipEntryStream, int i) {
        // A true flag means nothing has been appended yet: appending 3 and then 7 gives "3, 7",
        // with no separator before the first.
        StringBuilder sb = (StringBuilder) this.payload;
        if (this.failed) {
            this.failed = false;
        } else {
            sb.append(", ");
        }
        sb.append(i);
    }

    public void addIndex(int i) {
        MediaUtil.checkState(!this.failed);
        ((SparseBooleanArray) this.payload).append(i, true);
    }

    public void logEvent(BillingLog logEvent) {
        if (this.failed) {
            BillingLogger.warn("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            ((TokenHolder) this.payload).send(new OutgoingEvent(logEvent, QualityLevel.DEFAULT, null), new TransportComponent(0));
        } catch (Throwable unused) {
            BillingLogger.warn("BillingLogger", "logging failed.");
        }
    }

    public boolean isLtrUpTo(int i, CharSequence charSequence) {
        // i must lie within the text; a null text, a negative i or an i past the end throws.
        if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
            throw new IllegalArgumentException();
        }
        LauncherHelper dataSpec = (LauncherHelper) this.payload;
        if (dataSpec == null) {
            return isFailed();
        }
        // 0 = right-to-left seen first, 1 = left-to-right seen first, 2 = still undecided
        int i3 = 2;
        // Scans forward and stops at the first strongly directed character; neutral characters
        // such as digits or spaces leave the state undecided.
        for (int i4 = 0; i4 < i && i3 == 2; i4++) {
            switch (Character.getDirectionality(charSequence.charAt(i4))) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    i3 = 1;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    i3 = 0;
                    break;
                default:
                    i3 = 2;
                    break;
            }
        }
        // Right-to-left seen first gives true and left-to-right first gives false. With no strong
        // character in the first i characters the result falls back to isFailed, so "12a" with i
        // of 2 gives the flag.
        if (i3 != 0) {
            return i3 != 1 ? isFailed() : false;
        }
        return true;
    }

    public boolean isFailed() {
        return this.failed;
    }

    public Flag longEntry(String str, long j) {
        Object obj = Flag.MARKER;
        return new Flag(this, str, Long.valueOf(j), 0);
    }

    public Flag boolEntry(String str, boolean z) {
        Object obj = Flag.MARKER;
        return new Flag(this, str, Boolean.valueOf(z), 1);
    }
}
