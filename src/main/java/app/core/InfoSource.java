/*
 * One media source of the player's playlist as the timeline sees it: the uid it is known by and
 * its current timeline.
 */
package app.core;

public interface InfoSource {
    Object getLock();

    Clock3 getInfo();
}
