/*
 * What a session-start event is published with: the app, its installations, the session settings
 * and the event log the event goes to. isEnabled tells whether this session is logged at all:
 * sessions must be enabled and the session must fall within the sampling rate.
 */
package app.core;

public final class SessionPublisher {
    /** The settings that decide whether sessions are logged. */
    public interface Settings {
        boolean sessionsEnabled();

        /** The share of sessions that are logged, from 0 to 1. */
        double samplingRate();
    }

    /** Where a session event is sent. */
    public interface EventLog {
        void log(SessionEvent event);
    }

    public final AppContainer app;
    public final InstallationsApi installations;
    public final Settings settings;
    public final EventLog transport;

    public SessionPublisher(AppContainer app, InstallationsApi installations, Settings settings, EventLog transport) {
        this.app = app;
        this.installations = installations;
        this.settings = settings;
        this.transport = transport;
    }

    public static boolean isEnabled(SessionPublisher publisher) {
        Settings settings = publisher.settings;
        return settings.sessionsEnabled() && Math.random() <= settings.samplingRate();
    }
}
