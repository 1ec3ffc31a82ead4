/*
 * The input level baseline of one listening session: smoothedLevel starts as NaN, so the first
 * reading seeds it, and frameCount counts the level callbacks so far.
 */
package app.core;

public final class RmsState {
    public float smoothedLevel = Float.NaN;
    public int frameCount;
}
