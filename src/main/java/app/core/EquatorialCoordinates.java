/*
 * A body's place on the sky: right ascension and declination, in radians.
 */
package app.core;

public final class EquatorialCoordinates {
    public final double rightAscension;
    public final double declination;

    public EquatorialCoordinates(double rightAscension, double declination) {
        this.rightAscension = rightAscension;
        this.declination = declination;
    }
}
