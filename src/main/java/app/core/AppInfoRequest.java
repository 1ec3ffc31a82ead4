/*
 * A row of the DefaultAppInfo table: a package at its place in the Smart Menu, TV or favourites
 * list of the given type.
 */
package app.core;

public final class AppInfoRequest {
    public final int order;
    public final int type;
    public final String packageName;

    public AppInfoRequest(int order, int type, String packageName) {
        this.order = order;
        this.type = type;
        this.packageName = packageName;
    }
}
