/*
 * The queries a wrapped message answers and its wrapper forwards: its state, options and config,
 * and whether it is active, ready or closed.
 */
package app.core;

public interface WrapperContract {
    StateValue getState();

    OptionsValue getOptions();

    boolean isActive();

    boolean isReady();

    ConfigValue getConfig();

    boolean isClosed();
}
