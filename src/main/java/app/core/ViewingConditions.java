/*
 * The CAM16 viewing conditions a colour appearance is computed under: the white point's
 * per-channel adaptation (whitePoint), the achromatic response of white (surround), the
 * background and chromatic induction factors (n, nbb, ncb, nc), the surround exponent c, the
 * luminance adaptation fl with its fourth root, and the base exponent impact. DEFAULT is D65
 * white, an adapting luminance of a 50 L* gray at 200/pi, a 50 L* background and an average
 * surround.
 */
package app.core;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT = make(new float[]{95.047f, 100.0f, 108.883f},
            (float) (200.0f / Math.PI * yFromLStar(50.0f) / 100.0f), 50.0f, 2.0f, false);

    public final float n;
    public final float surround;
    public final float nbb;
    public final float ncb;
    public final float c;
    public final float nc;
    public final float[] whitePoint;
    public final float fl;
    public final float flRoot;
    public final float impact;

    public ViewingConditions(float n, float surround, float nbb, float ncb, float c, float nc, float[] whitePoint, float fl, float flRoot, float impact) {
        this.n = n;
        this.surround = surround;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        this.whitePoint = whitePoint;
        this.fl = fl;
        this.flRoot = flRoot;
        this.impact = impact;
    }

    static ViewingConditions make(float[] white, float adaptingLuminance, float backgroundLstar, float surroundLevel, boolean discounting) {
        // XYZ to the CAM16 cone space.
        float rW = white[0] * 0.401288f + white[1] * 0.650173f + white[2] * -0.051461f;
        float gW = white[0] * -0.250268f + white[1] * 1.204414f + white[2] * 0.045854f;
        float bW = white[0] * -0.002079f + white[1] * 0.048952f + white[2] * 0.953127f;
        float f = 0.8f + surroundLevel / 10.0f;
        float c = f >= 0.9f ? lerp(0.59f, 0.69f, (f - 0.9f) * 10.0f) : lerp(0.525f, 0.59f, (f - 0.8f) * 10.0f);
        float d = discounting ? 1.0f : f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        d = Math.max(0.0f, Math.min(1.0f, d));
        float[] rgbD = {100.0f / rW * d + 1.0f - d, 100.0f / gW * d + 1.0f - d, 100.0f / bW * d + 1.0f - d};
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        float n = yFromLStar(backgroundLstar) / white[1];
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / (float) Math.pow(n, 0.2);
        float[] rgb = {rW, gW, bW};
        float[] rgbA = new float[3];
        for (int i = 0; i < 3; i++) {
            float factor = (float) Math.pow(fl * rgbD[i] * rgb[i] / 100.0, 0.42);
            rgbA[i] = 400.0f * factor / (factor + 27.13f);
        }
        float aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
        return new ViewingConditions(n, aw, nbb, nbb, c, f, rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    static float lerp(float start, float stop, float amount) {
        return start + (stop - start) * amount;
    }

    /** Relative luminance Y (0-100) of a CIE L* lightness. */
    static float yFromLStar(float lstar) {
        if (lstar > 8.0f) {
            return (float) Math.pow((lstar + 16.0) / 116.0, 3.0) * 100.0f;
        }
        return lstar / (24389.0f / 27.0f) * 100.0f;
    }
}
