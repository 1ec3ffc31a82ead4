/*
 * The saved state of one owner: the bundle restored for it, until the owner's parts have read
 * their keys from it.
 */
package app.core;

import android.os.Bundle;

public final class StateRegistry {
    public Bundle restoredState;
}
