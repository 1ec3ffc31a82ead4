/*
 * An immutable value describing one exception: its type name, an optional reason, a list of
 * frames, an optional cause given as another ExceptionBase2, and overflowCount. equals, hashCode
 * and toString are all built from these five fields, so instances compare by content.
 */
package app.core;

import java.util.List;

public final class ExceptionInfo
extends ExceptionBase2 {
    public final ExceptionBase2 causedBy;
    public final List frames;
    public final int overflowCount;
    public final String reason;
    public final String type;

    public ExceptionInfo(String type, String reason, List frames, ExceptionBase2 causedBy, int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    /**
     * type and frames are compared with equals and must be non-null. reason and causedBy may be
     * null and then match only null. causedBy is compared through its own equals, so whole cause
     * chains are compared.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ExceptionBase2) {
            ExceptionInfo other = (ExceptionInfo) object;
            if (!this.type.equals(other.type)) return false;
            if (this.reason == null) {
                if (other.reason != null) return false;
            } else {
                if (!this.reason.equals(other.reason)) return false;
            }
            if (!this.frames.equals(other.frames)) return false;
            if (this.causedBy == null) {
                if (other.causedBy != null) return false;
            } else {
                if (!this.causedBy.equals(other.causedBy)) return false;
            }
            return this.overflowCount == other.overflowCount;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is XORed into the accumulator, which is then multiplied by 1000003. Null
        // fields add 0, so objects that are equal by equals hash alike.
        int n = (this.type.hashCode() ^ 1000003) * 1000003;
        int n2 = this.reason == null ? 0 : this.reason.hashCode();
        n = ((n ^ n2) * 1000003 ^ this.frames.hashCode()) * 1000003;
        n2 = this.causedBy == null ? 0 : this.causedBy.hashCode();
        return (n ^ n2) * 1000003 ^ this.overflowCount;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("Exception{type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", reason=");
        stringBuilder.append(this.reason);
        stringBuilder.append(", frames=");
        stringBuilder.append(this.frames);
        stringBuilder.append(", causedBy=");
        stringBuilder.append(this.causedBy);
        stringBuilder.append(", overflowCount=");
        stringBuilder.append(this.overflowCount);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
