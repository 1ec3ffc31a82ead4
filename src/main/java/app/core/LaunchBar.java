/*
 * A bar made by a ChoiceFactory, which keeps the factory that made it.
 */
package app.core;

public abstract class LaunchBar {
    public final ChoiceFactory factory;

    public LaunchBar(ChoiceFactory factory) {
        this.factory = factory;
    }
}
