/*
 * Three edge sizes, as LauncherHelper.edgeSizes resolves them.
 */
package app.core;

public final class EdgeSizes {
    public final int first;
    public final int second;
    public final int third;

    public EdgeSizes(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
