/*
 * Value type around a microsecond count copied from MemoryInfo.value; equality and hashing use
 * only timeUs. When the class loads, the static block builds one instance and calls
 * Util.intToStringMaxRadix for 0 through 6.
 */
package app.core;

import androidx.media3.common.util.Util;

public class TimestampUs {
    public final long timeUs;

    static {
        MemoryInfo timestamp = new MemoryInfo();
        new TimestampUs(timestamp);
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(2);
        Util.intToStringMaxRadix(3);
        Util.intToStringMaxRadix(4);
        Util.intToStringMaxRadix(5);
        Util.intToStringMaxRadix(6);
    }

    public TimestampUs(MemoryInfo timestamp) {
        int code = Util.SDK_INT;
        this.timeUs = timestamp.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof TimestampUs) {
            TimestampUs that = (TimestampUs) other;
            if (this.timeUs == that.timeUs) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long timeUs = this.timeUs;
        // The long is folded into an int by XOR of its two halves. The 0L term adds nothing, and
        // the result is scaled by 29791, which is 31 cubed.
        return ((int) 0L * 31 + (int) (timeUs ^ timeUs >>> 32)) * 29791;
    }
}
