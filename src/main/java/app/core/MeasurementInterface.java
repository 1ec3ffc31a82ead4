/*
 * The measurement service's binder interface, IMeasurementService.
 */
package app.core;

import android.os.IInterface;

public interface MeasurementInterface extends IInterface {
}
