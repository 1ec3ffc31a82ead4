/*
 * Something that syncs while active; setActive switches it on or off.
 */
package app.core;

public interface SyncController {
    void setActive(boolean active);
}
