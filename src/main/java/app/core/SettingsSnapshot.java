/*
 * Captures TrackSelectionParams settings as a ConfigBuilder. The copy constructor copies the seven
 * flags, the override maps and the disabled flags, so later changes to the source do not reach the
 * snapshot. The no-argument constructor sets every flag true and leaves both collections empty.
 * addNames is overridden only so that chained calls return the snapshot type.
 */
package app.core;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.Map;

public final class SettingsSnapshot extends ConfigBuilder {
    public final SparseArray overrides;
    public final SparseBooleanArray getHorizontalAutoFit;
    public final boolean primaryEnabled;
    public final boolean secondaryEnabled;
    public final boolean tertiaryEnabled;
    public final boolean fallbackEnabled;
    public final boolean isAutoLaunch;
    public final boolean isRegisterForAutoIntents;
    public final boolean preferBuffer;

    public SettingsSnapshot(final TrackSelectionParams musicPlayer) {
        super(0);
        // applyFrom fills the inherited builder state from the same source, and the fields below
        // are then read from it directly.
        this.applyFrom(musicPlayer);
        this.primaryEnabled = musicPlayer.forceHighestSupportedBitrate;
        this.secondaryEnabled = musicPlayer.forceLowestBitrate;
        this.tertiaryEnabled = musicPlayer.allowVideoMixedMimeTypeAdaptiveness;
        this.fallbackEnabled = musicPlayer.allowAudioMixedMimeTypeAdaptiveness;
        this.isAutoLaunch = musicPlayer.allowAudioMixedSampleRateAdaptiveness;
        this.isRegisterForAutoIntents = musicPlayer.allowMultipleAdaptiveSelection;
        this.preferBuffer = musicPlayer.preferredTextRoleFlags;
        final SparseArray mapsBySparseKey = musicPlayer.selectionOverrides;
        // Only one level is copied: each map is new, but its keys and values are shared with the
        // source.
        final SparseArray copy = new SparseArray<>();
        // Each per-key map is copied so the snapshot does not share it.
        for (int n = 0; n < mapsBySparseKey.size(); n++) {
            copy.put(mapsBySparseKey.keyAt(n), new HashMap<>((Map) mapsBySparseKey.valueAt(n)));
        }
        this.overrides = copy;
        // clone gives an independent SparseBooleanArray, so flags toggled on the source afterwards
        // do not change this snapshot.
        this.getHorizontalAutoFit = musicPlayer.rendererDisabledFlags.clone();
    }

    public SettingsSnapshot() {
        this.overrides = new SparseArray<>();
        this.getHorizontalAutoFit = new SparseBooleanArray();
        this.primaryEnabled = true;
        this.secondaryEnabled = true;
        this.tertiaryEnabled = true;
        this.fallbackEnabled = true;
        this.isAutoLaunch = true;
        this.isRegisterForAutoIntents = true;
        this.preferBuffer = true;
    }

    /**
     * true adds n to the inherited selected collection and false removes it.
     */
    public final void setSelected(final int n, final boolean b) {
        if (b) {
            super.selected.add(n);
            return;
        }
        super.selected.remove(n);
    }

    @Override
    public final ConfigBuilder addNames(final String[] auditNames) {
        super.addNames(auditNames);
        return this;
    }
}
