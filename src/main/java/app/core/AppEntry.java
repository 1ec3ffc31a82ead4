/*
 * One entry of an app list: the app's id, the key it is sorted by and its place in the list, which
 * breaks ties between entries whose keys compare equal.
 */
package app.core;

public final class AppEntry {
    public final String id;
    public final Object key;
    public final int order;

    public AppEntry(String id, Object key, int order) {
        this.id = id;
        this.key = key;
        this.order = order;
    }
}
