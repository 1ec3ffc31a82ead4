/*
 * Draws an animated voice waveform: a faded baseline across the view's vertical center, glow
 * streaks that slide along it depending on the mode, and, while the smoothed level is above a
 * small threshold, additive wave blobs from four colored layers of two particles each. Callers
 * drive it through setMode and setLevel, which store state and invalidate. onDraw then advances
 * the animation from uptime, eases level into smoothedLevel, and reschedules itself every 33 ms
 * until the mode and level leave nothing to show. The matrix, path and paints are shared across
 * all layers and streaks and are reset before every use.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.core.graphics.ColorUtils;

public final class WaveView extends View {
    /**
     * Paired by index with COLORS when the constructor builds the four layers; each value becomes
     * the second WaveLayer argument.
     */
    public static final float[] ALPHAS = {1.0f, 0.85f, 0.95f, 0.55f};
    public static final int[] COLORS = {-12682246, VoiceOrbView.palette[1], VoiceOrbView.palette[0], VoiceOrbView.palette[2]};
    /**
     * Hash of width, baseline alpha and baseline color from the last gradient build; onDraw
     * compares against it to skip rebuilding.
     */
    public int lastGradientKey;
    /**
     * Uptime of the previous frame; 0 means the loop is stopped, so the next frame uses a nominal
     * 16 ms step.
     */
    public long lastFrameTime;
    /**
     * Uptime of the last setLevel call; while speaking, a gap over 250 ms makes onDraw synthesize
     * the level.
     */
    public long lastLevelTime;
    /**
     * The case number of each mode in onDraw's switches: listening 1, speaking 2, thinking 3,
     * processing 4, done 5; idle and error have none (0).
     */
    private static final int[] MODE_CASES = new int[VoiceState.values().length];

    static {
        MODE_CASES[VoiceState.LISTENING.ordinal()] = 1;
        MODE_CASES[VoiceState.SPEAKING.ordinal()] = 2;
        MODE_CASES[VoiceState.THINKING.ordinal()] = 3;
        MODE_CASES[VoiceState.PROCESSING.ordinal()] = 4;
        MODE_CASES[VoiceState.DONE.ordinal()] = 5;
    }

    public VoiceState mode = VoiceState.IDLE;
    /**
     * Uptime that onDraw measures mode age from; setMode leaves it unchanged on the SPEAKING to
     * DONE transition.
     */
    public long modeChangeTime;
    public final ArrayList layers;
    public final Paint baselinePaint;
    public final Paint glowPaint;
    public LinearGradient gradient;
    /**
     * Raw level in [0, 1] from setLevel, also overwritten by onDraw's synthetic value and by its
     * 10% per-frame decay while listening.
     */
    public float level;
    /**
     * Eased copy of the level target; it sets wave height and decides whether the frame loop keeps
     * running.
     */
    public float smoothedLevel;
    public final float density;
    /**
     * Shared by drawGlowLine and the wave pass to place shaders; each use starts with setScale,
     * which replaces the previous transform.
     */
    public final Matrix matrix;
    public final LinearGradient fadeShader;
    public final Paint wavePaint;
    public final Path wavePath;

    public WaveView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.ADD);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; ADD blending makes overlapping wave layers brighten
        // instead of covering each other.
        Paint paint = new Paint(1);
        paint.setXfermode(porterDuffXfermode);
        wavePaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStrokeWidth(density);
        baselinePaint = paint2;
        Paint paint3 = new Paint(1);
        paint3.setXfermode(porterDuffXfermode);
        // 2.5 dp stroke with round caps for the glow streaks.
        paint3.setStrokeWidth(density * 2.5f);
        paint3.setStrokeCap(Paint.Cap.ROUND);
        glowPaint = paint3;
        wavePath = new Path();
        matrix = new Matrix();
        ArrayList arrayList = new ArrayList(4);
        int i = 0;
        // i always equals i2, so each layer takes the color and alpha at the same index.
        for (int i2 = 0; i2 < 4; i2++) {
            int i3 = COLORS[i2];
            float f = ALPHAS[i];
            i++;
            // Layer 0 gets particle seeds 7 and 108, and each later layer adds 31, up to 100 and
            // 201 for layer 3.
            ArrayList arrayList2 = new ArrayList(2);
            for (int j = 0; j < 2; j++) {
                // Deterministic seed per layer and particle.
                arrayList2.add(new ParticleState((j * 101) + (i2 * 31 + 7)));
            }
            arrayList.add(new WaveLayer(i3, f, arrayList2));
        }
        layers = arrayList;
        // Defined over x from -1 to 1 and transparent at both ends; drawGlowLine stretches it with
        // the matrix to span each streak.
        fadeShader = new LinearGradient(-1.0f, 0.0f, 1.0f, 0.0f, new int[]{0, 1728053247, -1, 1728053247, 0}, null, Shader.TileMode.CLAMP);
    }

    // Gaussian-windowed sine, tapered to zero at both ends of the [-1, 1] range.
    public static float waveAt(float f, float f2, ParticleState particleState, float f3, float f4) {
        // f is the sample position and f2 the blob center, both in [-1, 1]; scale sets the
        // Gaussian width, rotation the sine frequency, f4 the phase, and f3 the peak height in
        // pixels.
        float f5 = f - f2;
        float f6 = f5 / particleState.scale;
        // Example: at f = f2 = 0 both window terms are 1, so the result is f3 * sin(f4); at f = ±1
        // the (1 - f^4) factor gives 0, so blobs meet the baseline at the view edges.
        return f3 * ((float) Math.exp(-(f6 * f6))) * (1.0f - (((f * f) * f) * f)) * ((float) Math.sin((particleState.rotation * 3.1415927f * f5) + f4));
    }

    public final VoiceState getMode() {
        return mode;
    }

    /**
     * Draws a streak centered at x f on row f2 with half-width f3. The first line fades at both
     * ends through fadeShader at alpha i2. A core of 60% the length follows, colored by ColorUtils.setAlphaComponent from
     * i and half the alpha. Example: f3 = 100 and i2 = 200 give a faded line over f ± 100 and a
     * core over f ± 60 at 100.
     */
    public final void drawGlowLine(float f, float f2, float f3, int i, int i2, Canvas canvas) {
        // Maps the shader's -1..1 range onto f - f3 .. f + f3.
        this.matrix.setScale(f3, 1.0f);
        this.matrix.postTranslate(f, 0.0f);
        LinearGradient linearGradient = this.fadeShader;
        linearGradient.setLocalMatrix(this.matrix);
        Paint paint = this.glowPaint;
        paint.setShader(linearGradient);
        paint.setColorFilter(null);
        paint.setAlpha(PlayerUtils.clampInt(i2, 0, 255));
        canvas.drawLine(f - f3, f2, f + f3, f2, paint);
        // Clearing the shader lets the core use a flat color; the next call sets the shader again.
        paint.setShader(null);
        paint.setColor(ColorUtils.setAlphaComponent(i, PlayerUtils.clampInt((int) (i2 * 0.5f), 0, 255)));
        float f4 = f3 * 0.6f;
        canvas.drawLine(f - f4, f2, f + f4, f2, paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float f;
        float f2;
        int f3;
        long uptimeMillis = SystemClock.uptimeMillis();
        if (this.lastFrameTime == 0) {
            f = 0.016f;
        } else {
            // Step in seconds for easing, capped at 0.1 s so a long stall cannot move the level by
            // a whole jump in one frame.
            f = PlayerUtils.clampFloat((uptimeMillis - this.lastFrameTime) / 1000.0f, 0.0f, 0.1f);
        }
        this.lastFrameTime = uptimeMillis;
        // Uptime in seconds is the clock for every phase, so motion follows elapsed time rather
        // than frame count.
        float f4 = uptimeMillis / 1000.0f;
        float f5 = (uptimeMillis - this.modeChangeTime) / 1000.0f;
        float f6 = this.level;
        VoiceState currentMode = this.mode;
        VoiceState speaking = VoiceState.SPEAKING;
        // Without recent level updates while speaking, synthesize a wobbling level.
        if (currentMode == speaking && uptimeMillis - this.lastLevelTime > 250) {
            // The synthetic level stays between 0.10 and 0.54 around 0.32.
            f6 = (((float) Math.sin(f4 * 7.1f)) * 0.22f * ((float) Math.sin((f4 * 2.3f) + 1.0f))) + 0.32f;
            this.level = f6;
        }
        // The switch map turns the mode into a case number: case 1 follows the level with a 0.03
        // floor so the wave stays faintly visible, case 2 follows it as is, and all others target
        // 0.
        int i = MODE_CASES[this.mode.ordinal()];
        if (i != 1) {
            if (i != 2) {
                f2 = 0.0f;
            } else {
                f2 = f6;
            }
        } else {
            f2 = Math.max(f6, 0.03f);
        }
        if (this.mode == VoiceState.LISTENING) {
            // Decays the stored level by 10% per frame, so listening fades out unless setLevel
            // keeps refreshing it; ten frames bring it to about 35%.
            this.level = f6 * 0.9f;
        }
        // Rise quickly, fall slowly.
        float f7 = f2 > this.smoothedLevel ? 0.05f : 0.22f;
        float f8 = this.smoothedLevel;
        // Exponential easing: at dt 0.016, exp(-dt / tau) is about 0.73 for the 0.05 s rise and
        // 0.93 for the 0.22 s fall, and that factor goes with the gap to the target into
        // StringFormat.advance.
        this.smoothedLevel = StringFormat.advance(1.0f, (float) Math.exp((-f) / f7), f2 - f8, f8);
        float width = getWidth();
        // Vertical center, and 46% of the height as the largest wave amplitude.
        float height = getHeight() / 2.0f;
        float height2 = getHeight() * 0.46f;
        int i2 = AssistantUtils2.stateColors(this.mode)[3];
        int ll = ColorUtils.blendARGB(-1, i2, 0.5f);
        if (this.mode == VoiceState.IDLE) {
            f3 = 70;
        } else {
            f3 = 150;
        }
        // Rebuild the baseline gradient only when width, alpha or color change.
        int i3 = (((int) width) ^ (f3 << 24)) ^ ll;
        LinearGradient linearGradient = this.gradient;
        if (linearGradient == null || i3 != this.lastGradientKey) {
            this.lastGradientKey = i3;
            // Fades left to right from the chosen alpha, to half of it at 70% width, to
            // transparent.
            linearGradient = new LinearGradient(0.0f, 0.0f, width, 0.0f, new int[]{ColorUtils.setAlphaComponent(ll, f3), ColorUtils.setAlphaComponent(ll, f3 / 2), 0}, new float[]{0.0f, 0.7f, 1.0f}, Shader.TileMode.CLAMP);
            this.gradient = linearGradient;
        }
        Paint paint = this.baselinePaint;
        paint.setShader(linearGradient);
        canvas.drawLine(0.0f, height, width, height, paint);
        // Streaks by case: case 3 places a 12% half-width streak at an x that Bits.lerpScale
        // derives from sin(2.2t) and the width, case 4 runs three short streaks, and case 5 sweeps
        // one streak during the first 1.2 s after the mode change.
        int i4 = MODE_CASES[this.mode.ordinal()];
        if (i4 != 3) {
            if (i4 != 4) {
                if (i4 == 5 && f5 < 1.2f) {
                    // Example: f5 = 0.6 gives f9 = 0.5, so the center is at half width and alpha
                    // is 127.
                    float f9 = f5 / 1.2f;
                    drawGlowLine(width * f9, height, width * 0.25f, i2, (int) (255 * (1.0f - f9)), canvas);
                }
            } else {
                for (int i5 = 0; i5 < 3; i5++) {
                    // Positions a third apart move right to left at 0.9 widths per second and
                    // wrap; alpha follows position, so each streak fades toward the left. Example:
                    // t = 0 and i5 = 1 give 0.667, x at two thirds of the width, alpha 170.
                    float f10 = 1.0f - (((i5 / 3.0f) + (f4 * 0.9f)) % 1.0f);
                    drawGlowLine(f10 * width, height, width * 0.06f, i2, (int) (255 * f10), canvas);
                }
            }
        } else {
            drawGlowLine(Bits.lerpScale((float) Math.sin(f4 * 2.2f), 0.45f, 0.5f, width), height, width * 0.12f, i2, 255, canvas);
        }
        if (this.smoothedLevel > 0.005f) {
            // Sample step in the -1..1 space equal to 4 dp, since that range spans the full width;
            // density 3 on 1080 px gives about 0.022.
            float f11 = density * 4.0f / width * 2.0f;
            Iterator it = layers.iterator();
            while (it.hasNext()) {
                WaveLayer waveLayer = (WaveLayer) it.next();
                Iterator it2 = waveLayer.particles.iterator();
                while (it2.hasNext()) {
                    ParticleState particleState = (ParticleState) it2.next();
                    // A zero spread marks a particle that was never started. After that, spread
                    // works as its lifetime counted from offset, and an expired particle restarts.
                    if (particleState.spread == 0.0f) {
                        particleState.reset(f4, true);
                    }
                    if (f4 - particleState.offset > particleState.spread) {
                        particleState.reset(f4, false);
                    }
                    // Progress through the lifetime in [0, 1]; sin(pi * progress) makes each blob
                    // swell and then shrink back to zero.
                    float clampFloat = PlayerUtils.clampFloat((f4 - particleState.offset) / particleState.spread, 0.0f, 1.0f);
                    // Example: smoothedLevel 0.5 on an 800 px tall view gives 0.5 * 368 = 184, so
                    // alpha and gain of 1 at progress 0.5 give a peak of 184 px.
                    float f12 = (((this.smoothedLevel * height2) * particleState.alpha) * waveLayer.gain) * ((float) Math.sin(3.1415927f * clampFloat));
                    // Blobs under half a pixel are skipped.
                    if (!(f12 < 0.5f)) {
                        float f13 = particleState.angle;
                        float f14 = particleState.velocityX;
                        float ll2 = StringFormat.advance(f4, particleState.offset, f14, f13);
                        // The extent stops 2.4 scales from the center, where the Gaussian has
                        // fallen to about 0.003, and is clamped to -1..1.
                        float f15 = particleState.scale * 2.4f;
                        float f16 = ll2 - f15;
                        if (f16 < -1.0f) {
                            f16 = -1.0f;
                        }
                        float f17 = ll2 + f15;
                        if (f17 > 1.0f) {
                            f17 = 1.0f;
                        }
                        float f18 = f4 * particleState.velocityY;
                        // Closed shape: upper edge left to right, mirrored lower edge back.
                        Path path = wavePath;
                        path.rewind();
                        // (1 + u) / 2 * width maps -1..1 to 0..width.
                        path.moveTo(((1.0f + f16) / 2.0f) * width, height);
                        float f19 = f16;
                        while (f19 <= f17) {
                            path.lineTo(((1.0f + f19) / 2.0f) * width, height - waveAt(f19, ll2, particleState, f12, f18));
                            f19 += f11;
                        }
                        path.lineTo(((1.0f + f17) / 2.0f) * width, height);
                        // Walks back from the clamped end; f17 is used up here and not read
                        // afterwards.
                        while (f17 >= f16) {
                            path.lineTo(((1.0f + f17) / 2.0f) * width, waveAt(f17, ll2, particleState, f12, f18) + height);
                            f17 -= f11;
                        }
                        path.close();
                        float abs = Math.abs(f12);
                        // Fits the layer shader's vertical extent to this blob's height and
                        // anchors it on the baseline.
                        this.matrix.setScale(1.0f, abs);
                        this.matrix.postTranslate(0.0f, height);
                        Shader layerShader = waveLayer.shader;
                        layerShader.setLocalMatrix(this.matrix);
                        Paint paint2 = wavePaint;
                        paint2.setShader(layerShader);
                        canvas.drawPath(path, paint2);
                    }
                }
            }
        }
        // Stop the frame loop once nothing is left to animate.
        switch (this.mode) {
            case DONE:
                if (!(f5 < 1.2f) && !(this.smoothedLevel > 0.005f)) {
                    // No delayed redraw is posted, so the loop stays stopped until something
                    // invalidates; the zeroed time then gives the first frame the 16 ms step.
                    this.lastFrameTime = 0L;
                    return;
                }
                break;
            case IDLE:
            case ERROR:
                if (this.smoothedLevel > 0.005f) {
                    break;
                }
                this.lastFrameTime = 0L;
                return;
            default:
                break;
        }
        // About 30 frames per second while anything remains to animate.
        postInvalidateDelayed(33L);
    }

    public final void setLevel(float f) {
        // Clamps to [0, 1] and stamps the time so onDraw stops synthesizing; in other modes the
        // value is only stored.
        this.level = PlayerUtils.clampFloat(f, 0.0f, 1.0f);
        this.lastLevelTime = SystemClock.uptimeMillis();
        VoiceState current = this.mode;
        if (current == VoiceState.LISTENING || current == VoiceState.SPEAKING) {
            invalidate();
        }
    }

    public final void setMode(VoiceState newMode) {
        if (this.mode != newMode) {
            // Going from speaking to done keeps the original mode change time.
            boolean z = false;
            if (this.mode == VoiceState.SPEAKING && newMode == VoiceState.DONE) {
                z = true;
            }
            this.mode = newMode;
            // With the time kept, DONE's 1.2 s window in onDraw counts from when speaking began,
            // so after speech longer than 1.2 s it is already over.
            if (!z) {
                this.modeChangeTime = SystemClock.uptimeMillis();
            }
            // Leaving listening or speaking zeroes the raw level; smoothedLevel still eases down
            // over the following frames.
            if (newMode != VoiceState.LISTENING && newMode != VoiceState.SPEAKING) {
                this.level = 0.0f;
            }
            // Restarts the frame loop if it had stopped.
            invalidate();
        }
    }
}
