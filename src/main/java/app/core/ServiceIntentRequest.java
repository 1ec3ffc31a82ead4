/*
 * An intent handed to the messaging service, with the task that completes once the service has
 * handled it, or when it took too long.
 */
package app.core;

import android.content.Intent;

public final class ServiceIntentRequest {
    public final Intent intent;
    public final TaskSource2 completion = new TaskSource2();

    public ServiceIntentRequest(Intent intent) {
        this.intent = intent;
    }
}
