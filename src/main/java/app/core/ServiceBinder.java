/*
 * The binder a MessagingService returns to callers within the app; it carries the IntentHandler
 * that runs the intents they hand in.
 */
package app.core;

import android.os.Binder;

public final class ServiceBinder extends Binder {
    public final IntentHandler handler;

    public ServiceBinder(IntentHandler handler) {
        this.handler = handler;
    }
}
