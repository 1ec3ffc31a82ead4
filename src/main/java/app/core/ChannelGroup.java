/*
 * A named TV channel that voice commands find by its spoken aliases: its key, the name shown for
 * it and the aliases (names), each of which must occur as a whole word.
 */
package app.core;

import java.util.List;

public final class ChannelGroup {
    public final String key;
    public final String display;
    public final List names;

    public ChannelGroup(String key, String display, List names) {
        this.key = key;
        this.display = display;
        this.names = names;
    }
}
