/*
 * Mapper bound to one planet of a SolarSystemView: stores the bitmap it receives in
 * planetBitmaps at that planet's index, so drawPlanet draws it from the next frame on, and
 * returns Unit. layer is kept as the caller gives it.
 */
package app.core;

import android.graphics.Bitmap;

public final class IndexedLayerCallback implements Mapper {
    public final int index;
    public final int layer;
    public final SolarSystemView view;

    public IndexedLayerCallback(int index, int layer, SolarSystemView view) {
        this.index = index;
        this.layer = layer;
        this.view = view;
    }

    @Override
    public final Object invoke(Object bitmap) {
        this.view.planetBitmaps[this.index] = (Bitmap) bitmap;
        return Unit.instance;
    }
}
