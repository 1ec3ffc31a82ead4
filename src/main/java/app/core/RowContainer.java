/*
 * A view's container for the row holder it shows.
 */
package app.core;

public class RowContainer {
    public RowHolder holder;
}
