/*
 * Runs a section of work while holding the guard of a store, so that no other guarded section
 * runs at the same time; the section's result is handed back.
 */
package app.core;

public interface GuardedRunner {
    Object runGuarded(ValueProvider section);
}
