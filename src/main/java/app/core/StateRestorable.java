/*
 * Contract for objects that reload their state from a Bundle.
 */
package app.core;

import android.os.Bundle;

public interface StateRestorable {
    void restoreState(Bundle bundle);
}
