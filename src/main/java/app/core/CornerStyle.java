/*
 * How one corner of a rounded shape is drawn: Material's corner treatment.
 */
package app.core;

import com.google.android.material.shape.CornerTreatment;

public class CornerStyle extends CornerTreatment {
}
