/*
 * The bar a ChoiceFactory of any variant but 0 makes.
 */
package app.core;

public final class AlternateLaunchBar extends LaunchBar {
    public AlternateLaunchBar(ChoiceFactory factory) {
        super(factory);
    }
}
