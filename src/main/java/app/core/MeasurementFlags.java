/*
 * Declares a boolean flag read through a ResultHolder built on a content Uri, defaulting to false.
 * A long entry is also registered, but its result is not kept.
 */
package app.core;

import android.net.Uri;

public final class MeasurementFlags implements Marker10 {
   public static final Flag uploadControllerWaitInit;

   static {
      Uri uri = ContentUriProvider.getUri();
      ResultHolder builder = new ResultHolder(uri, true, true);
      builder.longEntry("measurement.id.upload_controller_wait_initialization", 0L);
      uploadControllerWaitInit = builder.boolEntry("measurement.upload_controller.wait_initialization", false);
   }
}
