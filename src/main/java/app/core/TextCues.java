/*
 * The subtitle cues the player shows at the moment; stopping clears them to an empty list.
 */
package app.core;

import java.util.List;

public final class TextCues {
    public final List cues;

    public TextCues(List cues) {
        this.cues = cues;
    }
}
