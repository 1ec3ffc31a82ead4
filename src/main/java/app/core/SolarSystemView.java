/*
 * Draws an animated, tilted orbital scene around a central sun. onResize prepares the
 * size-dependent gradients and a pre-drawn bitmap of orbit ellipses and stars, and launches jobs
 * whose callbacks supply the remaining bitmaps. draw builds each frame from these cached pieces.
 * It computes every planet's position from the frame time and splits the planets into those behind
 * the sun and those in front of it, by which half of their orbit ellipse they sit on. planetX,
 * planetY, planetFront and planetBitmaps are indexed by position in planets, so they must all keep
 * the same length.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.List;

public final class SolarSystemView extends BaseRenderer {
    public final List planets;
    public final RadialGradient sunGradient;
    public final RadialGradient coronaGradient;
    public final Paint strokePaint;
    public final Paint dashPaint;
    public final Paint arcPaint;
    public final LinearGradient arcGradient;
    public final Paint ringPaint;
    /**
     * Positions are relative to the sun center, in design units. draw rewrites them every frame
     * before drawPlanet reads them.
     */
    public final float[] planetX;
    public final float[] planetY;
    public final boolean[] planetFront;
    public final float[][] arcSpecs;
    /**
     * Any of these bitmaps may be null, and draw or drawPlanet skips whichever one is null.
     */
    public Bitmap centerBitmap;
    public final Bitmap[] planetBitmaps;
    /**
     * These gradients depend on the view size. They are null until onResize runs and are
     * rebuilt each time it runs.
     */
    public RadialGradient backgroundGradient;
    public Bitmap starfieldBitmap;
    public RadialGradient shadowGradient;
    public LinearGradient haloGradient;
    public Bitmap ringBitmap;
    public Bitmap glowBitmap;

    public SolarSystemView(ValueBox context) {
        super(context);
        // The order of these specs fixes each planet's index, which is also used for
        // ORBIT_PERIODS[i], the position arrays and the per-planet layer callback.
        PlanetSpec[] specs = new PlanetSpec[8];
        CacheKey2 mercury = CacheKey2.MERCURY;
        specs[0] = new PlanetSpec(mercury, 82.0f, 5.8f, 3.15f, 0.43f);
        CacheKey2 venus = CacheKey2.VENUS;
        specs[1] = new PlanetSpec(venus, 115.0f, 10.2f, 5.2f, 0.43f);
        CacheKey2 earth = CacheKey2.EARTH;
        specs[2] = new PlanetSpec(earth, 152.0f, 13.4f, 1.13f, 0.42f);
        CacheKey2 mars = CacheKey2.MARS;
        specs[3] = new PlanetSpec(mars, 193.0f, 8.9f, 3.74f, 0.43f);
        CacheKey2 jupiter = CacheKey2.JUPITER;
        specs[4] = new PlanetSpec(jupiter, 243.0f, 34.5f, 0.27f, 0.42f);
        CacheKey2 saturn = CacheKey2.SATURN;
        specs[5] = new PlanetSpec(saturn, 299.0f, 26.2f, 2.53f, 0.43f);
        CacheKey2 uranus = CacheKey2.URANUS;
        specs[6] = new PlanetSpec(uranus, 357.0f, 16.0f, 4.35f, 0.43f);
        CacheKey2 neptune = CacheKey2.NEPTUNE;
        specs[7] = new PlanetSpec(neptune, 416.0f, 16.4f, 0.64f, 0.43f);
        this.planets = ListUtils.listOf(specs);
        // One slot per planet. While a slot is null, drawPlanet draws only that planet's rings, if
        // it has any.
        this.planetBitmaps = new Bitmap[this.planets.size()];
        float[][] noiseTable = GradientUtils.noiseTable;
        // The radius 152 matches the circle draw paints with this shader. The gradient is centered
        // at the origin because draw translates to the sun center first.
        this.sunGradient = new RadialGradient(0.0f, 0.0f, 152.0f, new int[]{GradientUtils.parseHexColor("#ffbc6457"), GradientUtils.parseHexColor("#ffd58b52"), GradientUtils.parseHexColor("#f6a54824"), GradientUtils.parseHexColor("#ff9d5e00")}, new float[]{0.0f, 0.38f, 0.56f, 1.0f}, Shader.TileMode.CLAMP);
        // The radius 58 matches the corona circle drawn between the back and front planets.
        this.coronaGradient = new RadialGradient(0.0f, 0.0f, 58.0f, new int[]{GradientUtils.parseHexColor("#ffbe6900"), GradientUtils.parseHexColor("#ffbe6900"), GradientUtils.parseHexColor("#ffce838c"), GradientUtils.parseHexColor("#ec8f4629"), GradientUtils.parseHexColor("#ed893f00")}, new float[]{0.0f, 0.6f, 0.75f, 0.86f, 1.0f}, Shader.TileMode.CLAMP);
        // Flag 1 turns on anti-aliasing. onResize gives this paint a fresh shader for each
        // orbit.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.82f);
        this.strokePaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(0.72f);
        paint2.setColor(GradientUtils.parseHexColor("#c2abc0"));
        // The dash pattern is 1.1 units on and 6.8 off, which gives a dotted line along the front
        // half of each orbit.
        paint2.setPathEffect(new DashPathEffect(new float[]{1.1f, 6.8f}, 0.0f));
        this.dashPaint = paint2;
        Paint paint3 = new Paint(1);
        paint3.setStyle(Paint.Style.STROKE);
        this.arcPaint = paint3;
        // The gradient spans ±46 by ±15, just covering the widest ring row (46.1 by 15.3), so the
        // colors run across the whole ring.
        this.arcGradient = new LinearGradient(-46.0f, -15.0f, 46.0f, 15.0f, new int[]{GradientUtils.parseHexColor("#d0bf99ba"), GradientUtils.parseHexColor("#e4d0a1f2"), GradientUtils.parseHexColor("#9c8d7961")}, new float[]{0.0f, 0.45f, 1.0f}, Shader.TileMode.CLAMP);
        // Flags 3 turn on anti-aliasing plus bitmap filtering, which is needed because the ring
        // bitmap is drawn scaled and rotated.
        Paint paint4 = new Paint(3);
        paint4.setXfermode(BaseRenderer.BLEND_MODE);
        this.ringPaint = paint4;
        // The length 8 is fixed, so it must grow if planets gains entries.
        this.planetX = new float[8];
        this.planetY = new float[8];
        this.planetFront = new boolean[8];
        // Each ring: half width, half height, stroke width, opacity.
        this.arcSpecs = new float[][]{{40.2f, 12.0f, 2.0f, 0.5f}, {46.1f, 15.3f, 1.5f, 0.53f}, {44.4f, 14.2f, 4.25f, 0.74f},
                {34.1f, 10.5f, 1.75f, 0.43f}, {42.4f, 13.17f, 0.85f, 0.84f}};
    }

    @Override
    public final void release() {
        // Only the starfield and the planet bitmaps are dropped. onResize redraws the starfield
        // at once and relaunches the planet jobs, while the other bitmaps are kept.
        this.starfieldBitmap = null;
        ArraySets.fill(this.planetBitmaps, null);
    }

    public final void drawPlanet(Canvas canvas, int i) {
        // The translation stacks on the caller's scaled, sun-centered canvas, so planetX/planetY
        // are used as offsets from the sun.
        PlanetSpec spec = (PlanetSpec) this.planets.get(i);
        boolean saturn = spec.kind == CacheKey2.SATURN;
        canvas.save();
        canvas.translate(this.planetX[i], this.planetY[i]);
        // Back half of the rings is drawn behind the planet, front half over it.
        if (saturn) {
            drawOrbitArcs(canvas, false);
        }
        Bitmap bitmap = this.planetBitmaps[i];
        if (bitmap != null) {
            canvas.save();
            // Turns the bitmap so its +x axis points from the sun toward the planet. For example,
            // a planet at (0, 50) gives atan2 = 90°, a quarter turn clockwise on screen.
            canvas.rotate((float) Math.toDegrees((float) Math.atan2(this.planetY[i], this.planetX[i])));
            float radius = spec.radius;
            // rect is a shared RectF, reused by every draw call. The bitmap fills a square two
            // radii wide.
            this.rect.set(-radius, -radius, radius, radius);
            canvas.drawBitmap(bitmap, null, this.rect, this.paint);
            canvas.restore();
        }
        if (saturn) {
            drawOrbitArcs(canvas, true);
        }
        canvas.restore();
    }

    @Override
    public final void drawFrame(Canvas canvas, MotionState sensorFrame) {
        float[][] noiseTable = GradientUtils.noiseTable;
        // Layers go down back to front: the background, the glow at alpha 224, then the shadow and
        // halo overlays. The alpha is reset to 255 first so the overlays draw at their own colors.
        GradientUtils.fillRectWithShader(canvas, this.paint, this.backgroundGradient, this.width, this.height);
        this.paint.setAlpha(224);
        BaseRenderer.drawBackground(this, canvas, this.glowBitmap, this.paint, 0.0f, 0.0f, 0.0f, 120);
        this.paint.setAlpha(255);
        GradientUtils.fillRectWithShader(canvas, this.paint, this.shadowGradient, this.width, this.height);
        GradientUtils.fillRectWithShader(canvas, this.paint, this.haloGradient, this.width, this.height);
        float time = sensorFrame.elapsedSeconds;
        canvas.save();
        // This scale maps design coordinates to pixels, and the same scale is set again for the
        // sun and planets below.
        canvas.scale(scaleX(), scaleY());
        Bitmap bitmap = this.ringBitmap;
        RectF rectF = this.rect;
        if (bitmap != null) {
            canvas.save();
            // The ring sits at about the sun center and is tilted −12°, the same tilt as the
            // orbits. It is squashed to 0.47 height, and the last rotate spins it within that
            // flattened plane once per 155 time units, so time 77.5 gives 180°.
            canvas.translate(477.984f, 269.02798f);
            canvas.rotate(-12.0f);
            canvas.scale(1.0f, 0.47f);
            canvas.rotate((360.0f * time) / 155.0f);
            float opacity;
            if (((StandbyView) this.host.payload).useLiteMode) {
                opacity = 0.32f;
            } else {
                opacity = 0.43f;
            }
            // Lite mode gives 0.32 × 255 → alpha 81, otherwise 0.43 × 255 → 109.
            this.ringPaint.setAlpha((int) (opacity * 255));
            // The bitmap fills a 710.4-unit square centered on the ring origin, with a half size
            // of 355.2.
            float f = 710.4f / ((float) 2);
            rectF.set(-f, -f, f, f);
            canvas.drawBitmap(bitmap, null, rectF, this.ringPaint);
            canvas.restore();
        }
        canvas.restore();
        Bitmap bitmap2 = this.starfieldBitmap;
        // The starfield was built at pixel size with its own scaling, so it is drawn unscaled at
        // the origin, over the ring.
        if (bitmap2 != null) {
            canvas.drawBitmap(bitmap2, 0.0f, 0.0f, null);
        }
        canvas.save();
        canvas.scale(scaleX(), scaleY());
        // From here on the origin is the sun center in design units, the same transform
        // onResize uses for the orbit bitmap.
        canvas.translate(478.0f, 269.0f);
        this.paint.setShader(this.sunGradient);
        // The alpha pulses between 255 × 0.792 ≈ 201 and 255 × 0.948 ≈ 241, with a period of
        // 2π/0.46 ≈ 13.7 time units.
        this.paint.setAlpha((int) (255 * (0.87f + (0.078f * ((float) Math.sin(0.46f * time))))));
        canvas.drawCircle(0.0f, 0.0f, 152.0f, this.paint);
        this.paint.setShader(null);
        this.paint.setAlpha(255);
        // −0.20943952 rad is −12°, the tilt of the orbit ellipses pre-drawn in onResize, so
        // each planet rides on its drawn orbit.
        float cos = (float) Math.cos(-0.20943952f);
        float sin = (float) Math.sin(-0.20943952f);
        int i = 0;
        for (Object next : this.planets) {
            int i2 = i + 1;
            // Guards the running index against int overflow; with eight planets it is never
            // reached.
            if (i < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            PlanetSpec spec = (PlanetSpec) next;
            float phase = spec.phase;
            float orbit = spec.orbitRadius;
            // angle = phase + 2π·(time − offset)/period, so each planet completes one orbit every
            // ORBIT_PERIODS[i] time units. x and y lie on an untilted ellipse with half axes orbit
            // and orbit·flattening, and the next two lines rotate that point by −12°.
            double angle = (time - BackgroundStyle.ORBIT.timeOffset()) * 6.2831855f / ArgChecker.ORBIT_PERIODS[i] + phase;
            float x = (float) Math.cos(angle) * orbit;
            float y = orbit * spec.flattening * (float) Math.sin(angle);
            this.planetX[i] = x * cos - y * sin;
            this.planetY[i] = y * cos + x * sin;
            // Uses the untilted y. y ≥ 0 is the lower half on screen, the half that also gets the
            // dotted front arc. Angle π/2 gives x = 0, y = orbit·flattening > 0, so the planet is
            // in front; angle 3π/2 puts it behind.
            this.planetFront[i] = y >= 0.0f;
            i = i2;
        }
        int size = this.planets.size();
        // Back planets are drawn first so the corona and center bitmap cover them. Front planets
        // are drawn after, over the sun.
        for (int i3 = 0; i3 < size; i3++) {
            if (!this.planetFront[i3]) {
                drawPlanet(canvas, i3);
            }
        }
        this.paint.setShader(this.coronaGradient);
        canvas.drawCircle(0.0f, 0.0f, 58.0f, this.paint);
        this.paint.setShader(null);
        Bitmap bitmap3 = this.centerBitmap;
        if (bitmap3 != null) {
            // The 90-unit square matches the 90·scaleX pixel size requested for the SUN job.
            rectF.set(-45.0f, -45.0f, 45.0f, 45.0f);
            canvas.drawBitmap(bitmap3, null, rectF, this.paint);
        }
        int size2 = this.planets.size();
        for (int i5 = 0; i5 < size2; i5++) {
            if (this.planetFront[i5]) {
                drawPlanet(canvas, i5);
            }
        }
        canvas.restore();
    }

    @Override
    public final void onResize() {
        ValueBox host = this.host;
        // Lite mode is read once per build, so switching it needs a new onResize call before
        // the stars appear or vanish.
        boolean useLiteMode = ((StandbyView) host.payload).useLiteMode;
        BaseRenderer.loadBackground(this, CacheKey2.GALACTIC_BACKGROUND, new SolarBitmapSetter(this, 0));
        // The galaxy job gets a square that is 74% of the view width on each side.
        int galaxySize = (int) (this.width * 0.74f);
        host.launchJob(CacheKey2.GALAXY, galaxySize, galaxySize, new SolarBitmapSetter(this, 1));
        host.launchJob(CacheKey2.SUN, (int) (90.0f * scaleX()), (int) (90.0f * scaleX()), new SolarBitmapSetter(this, 2));
        int i = 0;
        for (Object next : this.planets) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            PlanetSpec spec = (PlanetSpec) next;
            // The pixel size is diameter × scaleX, truncated, with a floor of 8. For example,
            // radius 3 at scaleX 1 gives 6, which becomes 8.
            int planetSize = (int) (2 * spec.radius * scaleX());
            if (planetSize < 8) {
                planetSize = 8;
            }
            // The callback receives the planet's list index i, tying the result to the same
            // position used by planetBitmaps and the position arrays.
            host.launchJob(spec.kind, planetSize, planetSize, new IndexedLayerCallback(i, 1, this));
            i = i2;
        }
        float[][] noiseTable = GradientUtils.noiseTable;
        this.backgroundGradient = GradientUtils.radialGradient(this.width, this.height, 0.5f, 0.5f, new int[]{GradientUtils.parseHexColor("#112038"), GradientUtils.parseHexColor("#0a1222"), GradientUtils.parseHexColor("#070a13")}, new float[]{0.0f, 0.62f, 1.0f});
        this.shadowGradient = GradientUtils.radialGradient(this.width, this.height, 0.51f, 0.51f, new int[]{GradientUtils.parseHexColor("#0b112564"), 0}, new float[]{0.0f, 0.6f});
        this.haloGradient = GradientUtils.linearGradient(0, this.width, this.height, new int[]{GradientUtils.parseHexColor("#06091455"), 0}, new float[]{0.0f, 0.37f});
        // Pre-renders the orbit ellipses and, outside lite mode, the background stars.
        Object result;
        try {
            int bitmapWidth = (int) this.width;
            int bitmapHeight = (int) this.height;
            // createBitmap rejects zero or negative sizes, so each side is clamped to at least 1,
            // for example before layout when the width is 0.
            Bitmap createBitmap = Bitmap.createBitmap(bitmapWidth < 1 ? 1 : bitmapWidth, bitmapHeight < 1 ? 1 : bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            // This is the same scale and sun translation as draw, plus the −12° tilt that draw
            // applies to planet positions by hand.
            canvas.scale(scaleX(), scaleY());
            canvas.translate(478.0f, 269.0f);
            canvas.rotate(-12.0f);
            int i3 = 0;
            for (Object next2 : this.planets) {
                int i4 = i3 + 1;
                if (i3 < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                PlanetSpec spec = (PlanetSpec) next2;
                float halfHeight = spec.orbitRadius * spec.flattening;
                float halfWidth = spec.orbitRadius;
                float[][] noiseTable2 = GradientUtils.noiseTable;
                // Each orbit gets a new gradient spanning its own rect, so the color sweep is
                // the same on small and large orbits.
                this.strokePaint.setShader(new LinearGradient(-halfWidth, -halfHeight, halfWidth, halfHeight, new int[]{GradientUtils.parseHexColor("#bba98c99"), GradientUtils.parseHexColor("#96accf38"), GradientUtils.parseHexColor("#b9c7e899")}, new float[]{0.0f, 0.45f, 1.0f}, Shader.TileMode.CLAMP));
                // The opacity fades outward by index. The solid oval goes from alpha 132 at i = 0
                // to 87 at i = 7, and the dotted arc from 84 to 59.
                this.strokePaint.setAlpha((int) (255 * (0.52f - (0.025f * ((float) i3)))));
                this.rect.set(-spec.orbitRadius, -halfHeight, spec.orbitRadius, halfHeight);
                canvas.drawOval(this.rect, this.strokePaint);
                this.dashPaint.setAlpha((int) (255 * (0.33f - (0.014f * ((float) i3)))));
                // Angles 0 to 180, measured clockwise from +x, cover the lower half, the same half
                // where planets count as in front.
                canvas.drawArc(this.rect, 0.0f, 180.0f, false, this.dashPaint);
                i3 = i4;
            }
            if (!useLiteMode) {
                Paint starPaint = new Paint(1);
                float[][] noiseTable3 = GradientUtils.noiseTable;
                starPaint.setColor(GradientUtils.parseHexColor("#b5b7c4"));
                // Uses the first 76 rows of NOISE_TABLE. In each row, column 0 sets the angle
                // fraction, column 1 feeds the distance, column 2 the dot radius and column 3 the
                // brightness.
                for (int i5 = 0; i5 < 76; i5++) {
                    float[] star = GradientUtils.noiseTable[i5];
                    float angle = star[0] * 6.2831855f;
                    float distance = StringFormat.interpolate(star[1], 0.5f, 25.0f, 209.0f);
                    starPaint.setAlpha((int) (255 * (0.1f + (0.28f * star[3]))));
                    double starAngle = angle;
                    // y is scaled by 0.43 so the star band is flattened like the orbits, and it
                    // inherits the −12° tilt of this canvas.
                    canvas.drawCircle(distance * ((float) Math.cos(starAngle)), (float) Math.sin(starAngle) * distance * 0.43f, 0.26f + (0.62f * star[2]), starPaint);
                }
            }
            result = createBitmap;
        } catch (Throwable e) {
            // Any throwable, including an out-of-memory error from createBitmap, leaves
            // starfieldBitmap null, and draw then skips it.
            result = new FailureResult(e);
        }
        this.starfieldBitmap = (Bitmap) (result instanceof FailureResult ? null : result);
    }

    public final void drawOrbitArcs(Canvas canvas, boolean z) {
        canvas.save();
        // The rings are tilted a further −24° in the planet's frame. When z is true the arcs cover
        // 0 to 180°, the lower front half drawn after the planet; when false they cover 180 to
        // 360°, the upper half behind it.
        canvas.rotate(-24.0f);
        this.arcPaint.setShader(this.arcGradient);
        for (float[] spec : this.arcSpecs) {
            // Each row sets the stroke width and alpha. For example, the row with opacity 0.74
            // gives alpha 188.
            this.arcPaint.setStrokeWidth(spec[2]);
            this.arcPaint.setAlpha((int) (255 * spec[3]));
            float halfWidth = spec[0];
            float halfHeight = spec[1];
            this.rect.set(-halfWidth, -halfHeight, halfWidth, halfHeight);
            canvas.drawArc(this.rect, z ? 0.0f : 180.0f, 180.0f, false, this.arcPaint);
        }
        canvas.restore();
    }
}
