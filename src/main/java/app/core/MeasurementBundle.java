/*
 * The description of the app that a measurement call is made for; ServiceCall hands it, with the
 * call's extras, to the measurement record.
 */
package app.core;

public final class MeasurementBundle {
}
