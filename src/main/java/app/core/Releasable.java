/*
 * Something a watchdog releases when its time runs out.
 */
package app.core;

public interface Releasable {
    void release();
}
