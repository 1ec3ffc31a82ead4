/*
 * Provides an animated image's result from the parts its providers give: the drawable provider and
 * the kind 21 wrapper that holds it.
 */
package app.core;

public final class AnimationResult {
    public final Object drawableProvider;
    public final Object wrapperProvider;

    public AnimationResult(Object drawableProvider, Object wrapperProvider) {
        this.drawableProvider = drawableProvider;
        this.wrapperProvider = wrapperProvider;
    }
}
