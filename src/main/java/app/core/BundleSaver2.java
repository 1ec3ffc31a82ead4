/*
 * Writes some state into the given Bundle under the given key.
 */
package app.core;

import android.os.Bundle;

public interface BundleSaver2 {

    void saveState(Bundle bundle, String key);
}
