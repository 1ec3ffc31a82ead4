/*
 * Hands the player's config one part that was built beforehand: kind 2 the track selector, kind
 * 1 the load control. get answers the same instance every time.
 */
package app.core;

public final class RendererFactory implements Provider {
    public final int kind;
    public final Object value;

    public RendererFactory(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object get() {
        return this.value;
    }
}
