/*
 * Boxes a value so that it can be told apart from a bare one; LauncherUtils2.unwrapValue takes it
 * out again.
 */
package app.core;

public final class Wrapper {
    public final Object value;

    public Wrapper(Object value) {
        this.value = value;
    }
}
