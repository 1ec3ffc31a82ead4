/*
 * Stores the bitmap it receives in one of three SolarSystemView fields chosen by fieldIndex and
 * returns Unit.instance. Index 0 sets glowBitmap, 1 sets ringBitmap, and any other value sets
 * centerBitmap.
 */
package app.core;

import android.graphics.Bitmap;

public final class SolarBitmapSetter implements Mapper {
	public final SolarSystemView target;
	public final int fieldIndex;
	public SolarBitmapSetter(SolarSystemView solarSystemView, int i) {
          this.fieldIndex = i;
              this.target = solarSystemView;
	}

	@Override
	public final Object invoke(Object invoke) {
		switch(this.fieldIndex) {
          default:
          // The default branch covers every index other than 0 and 1.
          this.target.centerBitmap = (Bitmap) invoke;
          return Unit.instance;
          
          case 0:
          this.target.glowBitmap = (Bitmap) invoke;
          return Unit.instance;
          
          case 1:
          this.target.ringBitmap = (Bitmap) invoke;
          return Unit.instance;
          
      }
	}
}
