/*
 * Sun and moon positions for one instant, by the 1990-epoch formulas of practical astronomy:
 * computeSunLongitude sets the sun's mean anomaly and ecliptic longitude, and the moon's
 * longitude and coordinates are cached here once computed. Angles are in radians.
 */
package app.core;

public final class CelestialCalculator {
    private static final double TWO_PI = Math.PI * 2.0;
    /** Julian day of the epoch 1990 January 0.0. */
    private static final double EPOCH_1990 = 2447891.5;
    /** The sun's ecliptic longitude at the epoch, and of its perigee. */
    private static final double SUN_EPOCH_LONGITUDE = Math.toRadians(279.403303);
    private static final double SUN_PERIGEE_LONGITUDE = Math.toRadians(282.768422);
    private static final double EARTH_ECCENTRICITY = 0.016713;

    public final long timeMillis;
    public double sunMeanAnomaly;
    public double sunLongitude;
    public double moonLongitude;
    public EquatorialCoordinates moonCoordinates;

    public CelestialCalculator(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public static double normalizeAngle(double angle) {
        double result = angle % TWO_PI;
        return result < 0.0 ? result + TWO_PI : result;
    }

    public double julianDay() {
        return timeMillis / 86400000.0 + 2440587.5;
    }

    public double computeSunLongitude() {
        double days = julianDay() - EPOCH_1990;
        double meanLongitude = normalizeAngle(TWO_PI / 365.242191 * days);
        sunMeanAnomaly = normalizeAngle(meanLongitude + SUN_EPOCH_LONGITUDE - SUN_PERIGEE_LONGITUDE);
        double equationOfCentre = 2.0 * EARTH_ECCENTRICITY * Math.sin(sunMeanAnomaly);
        sunLongitude = normalizeAngle(meanLongitude + equationOfCentre + SUN_EPOCH_LONGITUDE);
        return sunLongitude;
    }
}
