package app.core;

import java.util.Arrays;
import java.util.List;

import tss.t.tslauncher.tv.R;

/**
 * Lists four text sizes, each pairing a label string resource with a scale factor, from 0.9 for
 * SMALL up to 1.3 for XLARGE.
 */
public enum TextSize {
    SMALL(R.string.home_text_size_small, 0.9f),
    DEFAULT(R.string.home_text_size_default, 1.0f),
    LARGE(R.string.home_text_size_large, 1.15f),
    XLARGE(R.string.home_text_size_xlarge, 1.3f);

    private final int labelRes;
    private final float factor;

    TextSize(int labelRes, float factor) {
        this.labelRes = labelRes;
        this.factor = factor;
    }

    public int getLabelRes() { return labelRes; }
    public float getFactor() { return factor; }

    public static List<TextSize> getEntries() {
        // values() returns a new array on each call, so changes to this fixed-size list never
        // reach the enum.
        return Arrays.asList(values());
    }
}
