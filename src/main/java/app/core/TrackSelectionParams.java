/*
 * Immutable set of track selection flags, per-key override maps and disabled flags, built from a
 * SettingsSnapshot on top of the AppConfig base state. A shared DEFAULT instance is made from a
 * freshly constructed snapshot. equals compares the base state, all seven flags, the key sets of
 * the disabled flags and, for each override key, the full contents of its map. hashCode mixes only
 * the base hash and the seven flags.
 */
package app.core;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.media3.common.util.Util;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class TrackSelectionParams extends AppConfig {

    public final boolean forceHighestSupportedBitrate;
    public final boolean forceLowestBitrate;
    public final boolean allowVideoMixedMimeTypeAdaptiveness;
    public final boolean allowAudioMixedMimeTypeAdaptiveness;
    public final boolean allowAudioMixedSampleRateAdaptiveness;
    public final boolean allowMultipleAdaptiveSelection;
    public final boolean preferredTextRoleFlags;
    /**
     * Int-keyed array whose values equals treats as Maps from TrackGroupArray to an override
     * value.
     */
    public final SparseArray selectionOverrides;
    /**
     * Only the keys take part in equals; the stored boolean values are never compared.
     */
    public final SparseBooleanArray rendererDisabledFlags;
    public static final TrackSelectionParams DEFAULT;

    static {
        // The default instance takes every value from an unmodified snapshot.
        SettingsSnapshot builder = new SettingsSnapshot();
        DEFAULT = new TrackSelectionParams(builder);
        StringFormatter.ofInts(1000, 1001, 1002, 1003, 1004);
        StringFormatter.ofInts(1005, 1006, 1007, 1008, 1009);
        StringFormatter.ofInts(1010, 1011, 1012, 1013, 1014);
        Util.intToStringMaxRadix(1015);
        Util.intToStringMaxRadix(1016);
        Util.intToStringMaxRadix(1017);
        Util.intToStringMaxRadix(1018);
    }

    /**
     * Each flag is copied from the snapshot, and both sparse arrays are stored as the snapshot's
     * own references.
     */
    public TrackSelectionParams(SettingsSnapshot snapshot) {
        super(snapshot);
        this.forceHighestSupportedBitrate = snapshot.primaryEnabled;
        this.forceLowestBitrate = snapshot.secondaryEnabled;
        this.allowVideoMixedMimeTypeAdaptiveness = snapshot.tertiaryEnabled;
        this.allowAudioMixedMimeTypeAdaptiveness = snapshot.fallbackEnabled;
        this.allowAudioMixedSampleRateAdaptiveness = snapshot.isAutoLaunch;
        this.allowMultipleAdaptiveSelection = snapshot.isRegisterForAutoIntents;
        this.preferredTextRoleFlags = snapshot.preferBuffer;
        this.selectionOverrides = snapshot.overrides;
        this.rendererDisabledFlags = snapshot.getHorizontalAutoFit;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        // An object is always equal to itself, so identity returns true before any field is read.
        if (this != obj) {
            if (obj != null) {
                Class otherClass = obj.getClass();
                // Requires the exact class rather than instanceof, so null and objects of any
                // other class are unequal.
                if (TrackSelectionParams.class == otherClass) {
                    TrackSelectionParams other = (TrackSelectionParams) obj;
                    // The base state and the seven flags must match before the more expensive
                    // sparse-array checks run; any mismatch falls through to the final return
                    // false.
                    if (super.equals(other)
                            && this.forceHighestSupportedBitrate == other.forceHighestSupportedBitrate
                            && this.forceLowestBitrate == other.forceLowestBitrate
                            && this.allowVideoMixedMimeTypeAdaptiveness == other.allowVideoMixedMimeTypeAdaptiveness
                            && this.allowAudioMixedMimeTypeAdaptiveness == other.allowAudioMixedMimeTypeAdaptiveness
                            && this.allowAudioMixedSampleRateAdaptiveness == other.allowAudioMixedSampleRateAdaptiveness
                            && this.allowMultipleAdaptiveSelection == other.allowMultipleAdaptiveSelection
                            && this.preferredTextRoleFlags == other.preferredTextRoleFlags) {
                        SparseBooleanArray otherFlags = other.rendererDisabledFlags;
                        SparseBooleanArray ownFlags = this.rendererDisabledFlags;
                        int flagCount = ownFlags.size();
                        // With equal sizes, finding every own key in the other array proves both
                        // key sets are identical. Example: keys {1,3} against {1,4} fails at key
                        // 3.
                        if (otherFlags.size() == flagCount) {
                            // Only key presence is checked, so arrays with the same keys but
                            // different boolean values still compare equal.
                            for (int i = 0; i < flagCount; ++i) {
                                if (otherFlags.indexOfKey(ownFlags.keyAt(i)) < 0) {
                                    return false;
                                }
                            }

                            SparseArray otherOverrides = other.selectionOverrides;
                            SparseArray ownOverrides = this.selectionOverrides;
                            int overrideCount = ownOverrides.size();
                            if (otherOverrides.size() != overrideCount) {
                                return false;
                            }

                            for (int j = 0; j < overrideCount; ++j) {
                                // The index is looked up by key rather than reusing j, so the
                                // other array's value for the same key is compared.
                                int otherIndex = otherOverrides.indexOfKey(ownOverrides.keyAt(j));
                                if (otherIndex < 0) {
                                    return false;
                                }

                                Map ownMap = (Map) ownOverrides.valueAt(j);
                                Map otherMap = (Map) otherOverrides.valueAt(otherIndex);
                                // Equal sizes plus every own entry present in the other map with
                                // an equal value means the two maps hold the same entries.
                                int mapSize = ownMap.size();
                                if (otherMap.size() != mapSize) {
                                    return false;
                                }

                                Iterator entries = ownMap.entrySet().iterator();

                                while (true) {
                                    if (!entries.hasNext()) {
                                        break;
                                    }

                                    Object next = entries.next();
                                    Map.Entry entry = (Map.Entry) next;
                                    TrackGroupArray key = (TrackGroupArray) entry.getKey();
                                    // containsKey is checked separately because get returns null
                                    // both for a missing key and for a key mapped to null;
                                    // Objects.equals treats two nulls as equal.
                                    if (!otherMap.containsKey(key) || !Objects.equals(entry.getValue(), otherMap.get(key))) {
                                        return false;
                                    }
                                }
                            }

                            result = true;
                            return result;
                        }
                    }
                }
            }

            return false;
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // 961 is 31 squared and 28629151 is 31 to the fifth, so each flag carries a fixed
        // power-of-31 weight. Int overflow simply wraps. Leaving out the sparse arrays stays
        // consistent with equals, because equal objects always have equal flags and base hashes.
        return ((((((((super.hashCode() + 31) * 31
                + (this.forceHighestSupportedBitrate ? 1 : 0)) * 961
                + (this.forceLowestBitrate ? 1 : 0)) * 961
                + (this.allowVideoMixedMimeTypeAdaptiveness ? 1 : 0)) * 28629151
                + (this.allowAudioMixedMimeTypeAdaptiveness ? 1 : 0)) * 31
                + (this.allowAudioMixedSampleRateAdaptiveness ? 1 : 0)) * 31
                + (this.allowMultipleAdaptiveSelection ? 1 : 0)) * 961
                + (this.preferredTextRoleFlags ? 1 : 0)) * 31;
    }
}
