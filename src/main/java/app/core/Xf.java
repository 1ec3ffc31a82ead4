/*
 * Told about camera motion for 360-degree video: l gives the rotation at a time in microseconds,
 * lI says that the motion was reset.
 */
package app.core;

public interface Xf {
    void l(long timeUs, float[] rotation);

    void lI();
}
