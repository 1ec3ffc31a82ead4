/*
 * The ASCII case helpers' class: the string comparisons of AndroidUtils read INIT when they
 * start, which only makes sure the class is loaded; its value is not used.
 */
package app.core;

public final class AsciiCase {
    public static final int INIT = 0;

    private AsciiCase() {
    }
}
