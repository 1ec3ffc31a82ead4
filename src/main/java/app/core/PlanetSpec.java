/*
 * One planet of SolarSystemView: which bitmap job draws it (kind), its orbit radius, its drawn
 * radius, its starting angle in radians (phase) and how much its orbit ellipse is squashed
 * vertically (flattening, the ratio of the half heights to the half widths).
 */
package app.core;

public final class PlanetSpec {
    public final CacheKey2 kind;
    public final float orbitRadius;
    public final float radius;
    public final float phase;
    public final float flattening;

    public PlanetSpec(CacheKey2 kind, float orbitRadius, float radius, float phase, float flattening) {
        this.kind = kind;
        this.orbitRadius = orbitRadius;
        this.radius = radius;
        this.phase = phase;
        this.flattening = flattening;
    }
}
