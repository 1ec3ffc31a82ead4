/*
 * A row of the studio layout's settings list, known by its name: a layout setting (LayoutItem) or
 * a reset action (ResetMode).
 */
package app.core;

public abstract class NamedOption {
    public abstract String getName();
}
