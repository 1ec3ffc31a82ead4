/*
 * What keeps the record of the days the app was used, so that requests can carry it; the
 * coordinator refreshes it through refreshItems.
 */
package app.core;

public interface Observer {
    void refreshItems();
}
