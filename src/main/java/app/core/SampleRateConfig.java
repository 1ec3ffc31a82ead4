/*
 * A mutable audio settings holder, with the allowed sample rates listed in ascending order.
 */
package app.core;

public final class SampleRateConfig extends ChoiceBase {
    public static final int[] sampleRates = {5512, 11025, 22050, 44100};
    public boolean enabled;
    public int channels;
    public boolean muted;

    public SampleRateConfig(Object obj) {
        super(obj);
    }
}
