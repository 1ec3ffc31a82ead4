/*
 * An event's compliance data: the privacy context it was logged under.
 */
package app.core;

public final class EventData extends Event3 {
    public final PrivacyContext privacyContext;

    public EventData(PrivacyContext privacyContext) {
        this.privacyContext = privacyContext;
    }
}
