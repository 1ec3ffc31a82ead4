/*
 * A session start event as sent to the sessions backend: the session's data and the application
 * it ran in. Its type is always session start.
 */
package app.core;

public final class SessionEvent {
    public final SessionInfo sessionData;
    public final AppDescriptor applicationInfo;

    public SessionEvent(SessionInfo sessionData, AppDescriptor applicationInfo) {
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }
}
