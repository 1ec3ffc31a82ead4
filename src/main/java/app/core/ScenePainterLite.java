/*
 * Subclass of WrapperBase that only passes its Handle to the superclass constructor.
 */
package app.core;

public final class ScenePainterLite extends WrapperBase {
    public ScenePainterLite(Handle glide) {
        super(glide);
    }
}
