/*
 * Wraps a platform MeasurementManager, handing it unchanged to the MeasurementAdapter base class.
 */
package app.core;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementManagerCompat extends MeasurementAdapter {
  public MeasurementManagerCompat(MeasurementManager measurementManager) {
    super(measurementManager);
  }
}
