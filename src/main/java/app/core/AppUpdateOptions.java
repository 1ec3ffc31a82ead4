/*
 * Immutable update options keyed only by `updateType`, with value equality, a fixed text form that
 * always reports asset-pack deletion as false, and a builder factory.
 */
package app.core;

public final class AppUpdateOptions {
    public final int updateType;

    public AppUpdateOptions(int appUpdateType) {
        this.updateType = appUpdateType;
    }

    public static AppUpdateOptionsBuilder newBuilder(int appUpdateType) {
        AppUpdateOptionsBuilder builder = new AppUpdateOptionsBuilder();
        builder.appUpdateType = appUpdateType;
        // Sets flag bits 1 and 2, giving 3, which marks both builder fields as initialised.
        builder.initFlags = (byte) ((builder.initFlags | 1) | 2);
        return builder;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof AppUpdateOptions) {
            AppUpdateOptions appUpdateOptions = (AppUpdateOptions) object;
            return this.updateType == appUpdateOptions.updateType;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the type with the prime 1000003, then XORs 1237, which is
        // `Boolean.hashCode(false)`, matching the constant false flag in `toString`.
        return ((this.updateType ^ 1000003) * 1000003) ^ 1237;
    }

    @Override
    public final String toString() {
        return StringFormat.concatInt("AppUpdateOptions{appUpdateType=", this.updateType, ", allowAssetPackDeletion=false}");
    }
}
