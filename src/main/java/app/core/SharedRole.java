/*
 * A role that gives an angle in radians: for a celestial calculator, the moon's elongation from
 * the sun, which gives the lunar phase.
 */
package app.core;

public interface SharedRole {
    double getAngle();
}
