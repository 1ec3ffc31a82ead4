/*
 * A question about one installed package, asked off the main thread: target names the package.
 */
package app.core;

public final class PackageQuery {
    public final String target;

    public PackageQuery(String target) {
        this.target = target;
    }
}
