/*
 * Describes an audio format by its highest channel count and, when known, the set of channel masks
 * it supports. defaultProfile is picked once, at class load, from the platform SDK level.
 */
package app.core;

import androidx.media3.common.util.Util;
import com.google.common.collect.ImmutableSet;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class AudioProfile {
    public static final AudioProfile defaultProfile;
    public final int format;
    public final int maxChannelCount;
    public final ImmutableSet channelMasks;

    static {
        AudioProfile profile;
        // On SDK 33 and above the masks for 1 to 10 channels are listed; below that, only the
        // count of 10 is recorded and the masks stay null.
        if (Util.SDK_INT >= 33) {
            ImmutableSet.Builder builder = ImmutableSet.builderWithExpectedSize(4);
            for (int i2 = 1; i2 <= 10; i2++) {
                builder.add(Util.getAudioTrackChannelConfig(i2));
            }
            profile = new AudioProfile(2, builder.build());
        } else {
            profile = new AudioProfile(2, 10);
        }
        defaultProfile = profile;
    }

    public AudioProfile(int i, Set set) {
        this.format = i;
        this.channelMasks = ImmutableSet.copyOf(set);
        Iterator iterator = this.channelMasks.iterator();
        int iMax = 0;
        while (iterator.hasNext()) {
            // Each mask's set bits count its channels, so a mask with two bits set gives 2; an
            // empty set leaves the count at 0.
            iMax = Math.max(iMax, Integer.bitCount(((Integer) iterator.next()).intValue()));
        }
        this.maxChannelCount = iMax;
    }

    public AudioProfile(int i, int i2) {
        this.format = i;
        this.maxChannelCount = i2;
        // A null mask set is allowed; equals compares it with Objects.equals, and hashCode treats
        // it as 0.
        this.channelMasks = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof AudioProfile) && this.format == ((AudioProfile) obj).format && this.maxChannelCount == ((AudioProfile) obj).maxChannelCount && Objects.equals(this.channelMasks, ((AudioProfile) obj).channelMasks);
    }

    @Override
    public final int hashCode() {
        ImmutableSet masks = this.channelMasks;
        return (((this.format * 31) + this.maxChannelCount) * 31) + (masks == null ? 0 : masks.hashCode());
    }

    @Override
    public final String toString() {
        return "AudioProfile[format=" + this.format + ", maxChannelCount=" + this.maxChannelCount + ", channelMasks=" + this.channelMasks + "]";
    }
}
