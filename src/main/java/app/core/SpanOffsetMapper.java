/*
 * Maps an existing RowItemDecoration to a new spacing value where chosen sides are set to offset,
 * depending on mode. Py carries four values and Ry three. The copy$default calls follow the Kotlin
 * default-argument convention: each set bit in the last argument keeps the existing value at that
 * position. Mode 0 sets the second and third values, mode 1 only the second, and mode 2 only the
 * third. Any other mode sets the first, and for Py also the fourth.
 */
package app.core;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

public final class SpanOffsetMapper implements Mapper {
    public final int mode;
    public final int offset;
    public final DpadRecyclerView recyclerView;

    @Override
    public final Object invoke(Object obj) {
        DpadRecyclerView dpadRecyclerView = this.recyclerView;
        RowItemDecoration decoration = (RowItemDecoration) obj;
        int offset = this.offset;
        // Existing spacings are copied; otherwise single-span lists get linear spacing, others grid spacing
        switch (this.mode) {
            case 0:
                if (decoration instanceof Py) {
                    // Mask 9 (binary 1001) keeps Py's first and fourth values and puts offset into
                    // the second and third.
                    return Py.copy$default((Py) decoration, 0, offset, offset, 0, 9);
                } else if (decoration instanceof Ry) {
                    return Ry.copy$default((Ry) decoration, 0, offset, offset, 9);
                } else {
                    if (dpadRecyclerView.getSpanCount() == 1) {
                        return new Ry(0, offset, offset);
                    }
                    return new Py(0, offset, offset, 0);
                }
            case 1:
                if (decoration instanceof Py) {
                    // Mask 13 (binary 1101) leaves only the second position to be replaced with
                    // offset.
                    return Py.copy$default((Py) decoration, 0, offset, 0, 0, 13);
                } else if (decoration instanceof Ry) {
                    return Ry.copy$default((Ry) decoration, 0, offset, 0, 13);
                } else {
                    if (dpadRecyclerView.getSpanCount() == 1) {
                        return LauncherHelper.createWithDefaults$default(0, offset, 0, 12);
                    }
                    return AppGridLoader.createGridWithDefaults$default(0, offset, 0, 12);
                }
            case 2:
                // Mask 11 (binary 1011) leaves only the third position to be replaced with offset.
                if (decoration instanceof Py) {
                    return Py.copy$default((Py) decoration, 0, 0, offset, 0, 11);
                } else if (decoration instanceof Ry) {
                    return Ry.copy$default((Ry) decoration, 0, 0, offset, 11);
                } else {
                    if (dpadRecyclerView.getSpanCount() == 1) {
                        return LauncherHelper.createWithDefaults$default(0, 0, offset, 10);
                    }
                    return AppGridLoader.createGridWithDefaults$default(0, 0, offset, 10);
                }
            default:
                if (decoration instanceof Py) {
                    // Mask 6 (binary 0110) keeps the middle two values and puts offset into the
                    // first and fourth. For Ry, mask 14 replaces only the first.
                    return Py.copy$default((Py) decoration, offset, 0, 0, offset, 6);
                } else if (decoration instanceof Ry) {
                    return Ry.copy$default((Ry) decoration, offset, 0, 0, 14);
                } else {
                    if (dpadRecyclerView.getSpanCount() == 1) {
                        return LauncherHelper.createWithDefaults$default(offset, 0, 0, 8);
                    }
                    return AppGridLoader.createGridWithDefaults$default(offset, 0, 0, 8);
                }
        }
    }

    public SpanOffsetMapper(int offset, DpadRecyclerView dpadRecyclerView, int mode) {
        this.mode = mode;
        this.offset = offset;
        this.recyclerView = dpadRecyclerView;
    }
}
