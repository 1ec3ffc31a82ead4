/*
 * A view's container for the channels manager row it shows.
 */
package app.core;

public class RowContainer {
    public ManagerRow holder;
}
