/*
 * The key by which the studio's app lists drop repeats: an AppItem's package name. The kind only
 * tells apart the lists that use it (4 the sorted apps, 5 and 6 the arena, 7 and 8 the recent
 * video apps).
 */
package app.core;

public final class AppMap implements Mapper {
    public final int kind;

    public AppMap(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        return ((AppItem) item).info.packageName;
    }
}
