/*
 * Mapper bound to one BackgroundEffect that stores each bitmap it receives into that effect and
 * returns Unit.
 */
package app.core;

import android.graphics.Bitmap;

/** Stores a received bitmap into the matching field of a [BackgroundEffect]. */
public final class BitmapFieldSetter implements Mapper {
    public final BackgroundEffect ripple;
    public final int glowFlag;

    public BitmapFieldSetter(BackgroundEffect ripple, int glowFlag) {
        this.glowFlag = glowFlag;
        this.ripple = ripple;
    }

    @Override
    public final Object invoke(Object obj) {
        // Flags 0 and 1 both fill glowBitmap, and any other value fills rippleBitmap; a repeat
        // call overwrites the previous bitmap.
        switch (this.glowFlag) {
            case 1: {
                ripple.glowBitmap = (Bitmap) obj;
                break;
            }
            case 0: {
                ripple.glowBitmap = (Bitmap) obj;
                break;
            }
            default: {
                ripple.rippleBitmap = (Bitmap) obj;
                break;
            }
        }
        return Unit.instance;
    }
}
