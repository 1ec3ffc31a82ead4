/*
 * The mode flags the network constraint logs under; none are set.
 */
package app.core;

public final class RenderFactory {
    public static final int mode = 0;
}
