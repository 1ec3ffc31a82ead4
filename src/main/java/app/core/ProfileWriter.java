/*
 * The state of one baseline profile install: the APK's assets and name, the current-profile file
 * it writes, the profile format version this device wants (null when the platform takes none),
 * the profile as read and then as transcoded, and whether the device allows the write. Results
 * go to diagnostics on executor.
 */
package app.core;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class ProfileWriter {
    public final AssetManager assets;
    public final Executor executor;
    public final Listener diagnostics;
    public final String apkName;
    public final File curProfile;
    public final byte[] desiredVersion;
    public DexProfileEntry[] profile;
    public byte[] transcodedProfile;
    public boolean deviceSupportsAot;

    public ProfileWriter(AssetManager assets, Executor executor, Listener diagnostics, String apkName, File curProfile) {
        this.assets = assets;
        this.executor = executor;
        this.diagnostics = diagnostics;
        this.apkName = apkName;
        this.curProfile = curProfile;
        this.desiredVersion = desiredVersion(Build.VERSION.SDK_INT);
    }

    /** The profile version ART reads on sdk, or null outside API 24 to 34. */
    private static byte[] desiredVersion(int sdk) {
        if (sdk < 24 || sdk > 34) {
            return null;
        }
        switch (sdk) {
            case 24:
            case 25:
                return new byte[] {'0', '0', '1', 0};
            case 26:
                return new byte[] {'0', '0', '5', 0};
            case 27:
                return new byte[] {'0', '0', '9', 0};
            case 28:
            case 29:
            case 30:
                return new byte[] {'0', '1', '0', 0};
            default:
                return new byte[] {'0', '1', '5', 0};
        }
    }

    public void reportResult(int code, Object data) {
        executor.execute(() -> diagnostics.onEvent(code, data));
    }

    /** Opens an asset of the APK uncompressed, as a stream over its file descriptor. */
    public FileInputStream openAsset(AssetManager assets, String name) throws IOException {
        return assets.openFd(name).createInputStream();
    }
}
