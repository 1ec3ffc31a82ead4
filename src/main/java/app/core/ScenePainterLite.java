/*
 * Subclass of MessageBuilder that only passes its GeneratedMessageLite to the superclass constructor.
 */
package app.core;

public final class ScenePainterLite extends MessageBuilder {
    public ScenePainterLite(GeneratedMessageLite glide) {
        super(glide);
    }
}
