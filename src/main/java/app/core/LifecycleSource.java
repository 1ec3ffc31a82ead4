/*
 * What a session component binds to, to learn when the app comes to the foreground or goes to the
 * background.
 */
package app.core;

public interface LifecycleSource {
}
