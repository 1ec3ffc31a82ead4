/*
 * A player as its media period queue sees it: oil gives the timeline it is playing now.
 */
package app.core;

public interface iD {
    Clock3 oil();
}
