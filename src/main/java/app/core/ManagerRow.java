/*
 * One row of the channels manager list: its view type (0 a section title, 1 a setting or action, 2
 * a channel or fixed row) and a stable id. Fixed rows and settings have negative ids, so they
 * never meet a channel's id.
 */
package app.core;

public abstract class ManagerRow {
    public final int viewType;
    public final long id;

    public ManagerRow(int viewType, long id) {
        this.viewType = viewType;
        this.id = id;
    }
}
