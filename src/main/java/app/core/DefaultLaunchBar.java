/*
 * The bar a ChoiceFactory of variant 0 makes.
 */
package app.core;

public final class DefaultLaunchBar extends LaunchBar {
    public DefaultLaunchBar(ChoiceFactory factory) {
        super(factory);
    }
}
