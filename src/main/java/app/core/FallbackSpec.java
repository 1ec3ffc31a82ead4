/*
 * Animator2 built with arguments 6 and 4, a reset hook that does nothing, and an empty string
 * form.
 */
package app.core;

public final class FallbackSpec extends Animator2 {

    public FallbackSpec() {
        super(6, 4);
    }

    @Override
    public final void onReset() {}

    @Override
    public final String toString() { return ""; }
}
