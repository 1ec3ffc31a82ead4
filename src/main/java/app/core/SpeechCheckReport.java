/*
 * The speech check's report that the personalize screen shows: its rows, whether voice input is
 * ready (a service, the permission and a microphone) and whether a recognition service exists.
 */
package app.core;

import java.util.List;

public final class SpeechCheckReport {
    public final List items;
    public final boolean ready;
    public final boolean serviceAvailable;

    public SpeechCheckReport(List items, boolean ready, boolean serviceAvailable) {
        this.items = items;
        this.ready = ready;
        this.serviceAvailable = serviceAvailable;
    }

    @Override
    public String toString() {
        return "SpeechCheckReport(ready=" + ready + ", serviceAvailable=" + serviceAvailable + ", items=" + items + ")";
    }
}
