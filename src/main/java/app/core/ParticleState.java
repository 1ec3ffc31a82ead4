/*
 * Holds one particle's randomized motion and appearance values, drawn from a RandomState seeded in
 * the constructor, so the same seed replays the same sequence of resets.
 */
package app.core;

public final class ParticleState {
    public float velocityX;
    public float velocityY;
    public float rotation;
    public float offset;
    public float angle;
    public float alpha;
    public float scale;
    public float spread;
    public final RandomState random;

    public ParticleState(int seed) {
        this.random = AppUtils5.createRandomState(seed);
    }

    public final void reset(float f, boolean z) {
        RandomState randomState = this.random;
        // The draws happen in a fixed order; reordering them changes every value produced for a
        // given seed.
        this.velocityX = (randomState.nextFloat() * 1.3f) - 0.65f;
        this.scale = (randomState.nextFloat() * 0.2f) + 0.12f;
        this.alpha = (randomState.nextFloat() * 0.55f) + 0.45f;
        this.rotation = (randomState.nextFloat() * 2.6f) + 2.0f;
        this.velocityY = (randomState.nextInt(1) != 0 ? 1.0f : -1.0f) * ((randomState.nextFloat() * 3.5f) + 2.5f);
        this.angle = (randomState.nextFloat() - 0.5f) * 0.25f;
        float newSpread = (randomState.nextFloat() * 1.3f) + 0.9f;
        this.spread = newSpread;
        // When z is true, offset is f minus a random share of spread; otherwise it is exactly f.
        this.offset = z ? f - (randomState.nextFloat() * newSpread) : f;
    }
}
