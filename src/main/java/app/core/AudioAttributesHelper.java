/*
 * Sets an AudioAttributes builder's spatialization behavior to 0.
 */
package app.core;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {

    public static void applySpatializationBehavior(
            AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(0);
    }

}
