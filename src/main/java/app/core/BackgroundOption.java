/*
 * A background choice of one kind: the galaxy, the theme's own background or the photo of the day.
 */
package app.core;

public final class BackgroundOption implements BackgroundSource {
    public final BackgroundKind kind;

    public BackgroundOption(BackgroundKind kind) {
        this.kind = kind;
    }
}
