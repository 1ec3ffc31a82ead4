/*
 * Computes a lazily built value of its target when first asked for. Kind 2, for a
 * WallpaperCollection, indexes the collection's wallpapers by wallpaper id, keeping catalog order
 * and the first wallpaper of a repeated id.
 */
package app.core;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class LazyInitializer implements Function0 {
    public final int kind;
    public final Object target;

    public LazyInitializer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        WallpaperCollection collection = (WallpaperCollection) this.target;
        LinkedHashMap byId = new LinkedHashMap();
        for (Object item : collection.items) {
            if (item instanceof AppWrapper) {
                byId.putIfAbsent(((AppWrapper) item).wallpaperId.id, item);
            }
        }
        return byId;
    }
}
