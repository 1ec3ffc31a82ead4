/*
 * Told how scheduling an event went: null when it was stored, else the exception.
 */
package app.core;

public interface ScheduleCallback {
    void onSchedule(Exception error);
}
