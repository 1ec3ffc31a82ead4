/*
 * Signal listener that ignores every event payload it receives.
 */
package app.core;

public final class NoOpEventListener implements SignalListener {

    @Override
    public final void onEvent(ResultPayload payload) {
    }
}
