/*
 * Why parental controls lock the screen: a lock window's schedule, the daily time limit, a
 * blocked app, or a manual lock.
 */
package app.core;

public enum LockReason {
    SCHEDULE,
    LIMIT,
    APP,
    MANUAL
}
