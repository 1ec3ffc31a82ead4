/*
 * Contract for anything that can export its state as a Bundle.
 */
package app.core;

import android.os.Bundle;

public interface BundleProvider {
    Bundle toBundle();
}
