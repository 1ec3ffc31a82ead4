/*
 * The accessibility disclosure's text, split for its card: the intro before the bullets, the note
 * after them, and the bullet lines themselves.
 */
package app.core;

import java.util.List;

public final class DisclosureText {
    public final String intro;
    public final String note;
    public final List bullets;

    public DisclosureText(String intro, String note, List bullets) {
        this.intro = intro;
        this.note = note;
        this.bullets = bullets;
    }
}
