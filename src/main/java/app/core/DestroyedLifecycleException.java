/*
 * Cancels work that waited for a lifecycle state once the lifecycle is destroyed.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class DestroyedLifecycleException extends CancellationException {
    public DestroyedLifecycleException(String message) {
        super(message);
    }
}
