/*
 * Maps the insets types of WindowInsetsCompat (bits 1 to 256) to the platform's
 * WindowInsets.Type mask: status bars, navigation bars, caption bar, IME, system gestures,
 * mandatory system gestures, tappable element and display cutout. Bit 256 has no platform type.
 */
package app.core;

import android.view.WindowInsets;

public final class IdMapper {
    private IdMapper() {
    }

    public static int toPlatformType(int typeMask) {
        int result = 0;
        for (int bit = 1; bit <= 256; bit <<= 1) {
            if ((typeMask & bit) == 0) {
                continue;
            }
            switch (bit) {
                case 1: result |= WindowInsets.Type.statusBars(); break;
                case 2: result |= WindowInsets.Type.navigationBars(); break;
                case 4: result |= WindowInsets.Type.captionBar(); break;
                case 8: result |= WindowInsets.Type.ime(); break;
                case 16: result |= WindowInsets.Type.systemGestures(); break;
                case 32: result |= WindowInsets.Type.mandatorySystemGestures(); break;
                case 64: result |= WindowInsets.Type.tappableElement(); break;
                case 128: result |= WindowInsets.Type.displayCutout(); break;
                default: break;
            }
        }
        return result;
    }
}
