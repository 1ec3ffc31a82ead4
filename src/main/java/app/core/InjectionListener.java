/*
 * Runs an activity's one-time injection.
 */
package app.core;

public interface InjectionListener {
    void inject();
}
