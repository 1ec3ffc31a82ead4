/*
 * One accessibility property of a view (its label, description or a flag): the tag key it is kept
 * under, its value type, the SDK range where the framework holds it, and how it is compared, read
 * from and written to the view. The base compares with equals and holds nothing itself.
 */
package app.core;

import android.view.View;

import java.util.Objects;

public class HZ {
    public int lo;
    public Class lll;
    public int lli;
    public int ol;

    public HZ() {
    }

    public HZ(int contentChangeType) {
    }

    /** Whether the value changes from first to second. */
    public boolean l1(Object first, Object second) {
        return !Objects.equals(first, second);
    }

    /** Writes the value to the view. */
    public void lI(View host, Object value) {
    }

    /** Reads the value from the view. */
    public Object ll(View host) {
        return null;
    }
}
