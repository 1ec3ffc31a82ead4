/*
 * Builds AppUpdateOptions: the update type (immediate or flexible) and whether asset packs may be
 * deleted to make room, each of which must be set (initFlags bit 1 and bit 2) before build.
 */
package app.core;

public final class AppUpdateOptionsBuilder {
    public int appUpdateType;
    public boolean allowAssetPackDeletion;
    public byte initFlags;

    public final AppUpdateOptionsBuilder setAllowAssetPackDeletion(boolean allow) {
        this.allowAssetPackDeletion = allow;
        this.initFlags = (byte) (this.initFlags | 2);
        return this;
    }

    public final AppUpdateOptions build() {
        if (this.initFlags != 3) {
            StringBuilder missing = new StringBuilder();
            if ((this.initFlags & 1) == 0) {
                missing.append(" appUpdateType");
            }
            if ((this.initFlags & 2) == 0) {
                missing.append(" allowAssetPackDeletion");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new AppUpdateOptions(this.appUpdateType);
    }
}
