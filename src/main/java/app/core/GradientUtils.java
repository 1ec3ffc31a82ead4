/*
 * Drawing helpers for backgrounds: fitting an image to cover a view, building linear and
 * elliptical radial shaders, filling a rect with a shader, packing and parsing ARGB colors, and a
 * smoothstep curve. A fixed 82 by 6 table of pseudo-random floats is filled once when the class
 * loads and is shared through noiseTable.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientUtils {
    public static final float[][] noiseTable = new float[82][];

    // Bit 0x40 of mode selects the default vertical anchor of 0.5.
    public static void computeCoverRect(int imageWidth, int imageHeight, float viewWidth, float viewHeight, RectF out, float edgeSoft, int mode) {
        if ((mode & 0x40) != 0) {
            edgeSoft = 0.5f;
        }
        // The larger scale makes the image cover the whole view; e.g. a 100x50 image in a 200x200
        // view scales by 4 to 400x200, and left becomes -100, cropping the extra width evenly.
        float scale = Math.max(viewWidth / imageWidth, viewHeight / imageHeight);
        float width = imageWidth * scale;
        float height = imageHeight * scale;
        float left = (viewWidth - width) * 0.5f;
        // edgeSoft splits the vertical overflow: 0 keeps the top edge, 1 the bottom, 0.5 centers.
        float top = (viewHeight - height) * edgeSoft;
        out.set(left, top, width + left, height + top);
    }

    // Angle 0 runs bottom to top, 90 left to right, anything else top to bottom.
    public static LinearGradient linearGradient(int mode, float viewWidth, float viewHeight, int[] colors, float[] positions) {
        if (mode != 0) {
            if (mode != 90) {
                return new LinearGradient(0.0f, 0.0f, 0.0f, viewHeight, colors, positions, Shader.TileMode.CLAMP);
            }
            return new LinearGradient(0.0f, 0.0f, viewWidth, 0.0f, colors, positions, Shader.TileMode.CLAMP);
        }
        return new LinearGradient(0.0f, viewHeight, 0.0f, 0.0f, colors, positions, Shader.TileMode.CLAMP);
    }

    public static void fillRectWithShader(Canvas canvas, Paint paint, Shader shader, float width, float height) {
        if (shader == null) {
            return;
        }
        paint.setShader(shader);
        canvas.drawRect(0.0f, 0.0f, width, height, paint);
        // Clearing the shader stops the shared paint from carrying it into later draws.
        paint.setShader(null);
    }

    public static int packArgb(float a, int r, int g, int b) {
        // Alpha is rounded to 0..255, e.g. 0.5 gives 128; r, g and b are not masked, so they must
        // already be in 0..255.
        return ((int) (PlayerUtils.clampFloat(a, 0.0f, 1.0f) * 255.0f + 0.5f) << 24) | (r << 16) | (g << 8) | b;
    }

    public static float clamp01(float v) {
        return PlayerUtils.clampFloat(v, 0.0f, 1.0f);
    }

    public static RadialGradient radialGradient(float viewWidth, float viewHeight, float cx, float cy, int[] colors, float[] positions) {
        float centerX = viewWidth * cx;
        float centerY = viewHeight * cy;
        float halfW = Math.max(centerX, viewWidth - centerX);
        float halfH = Math.max(centerY, viewHeight - centerY);
        // The circle is later squashed vertically by aspect; stretchedH then equals halfW, so for
        // a 200x100 view centered, radius is 141.4 horizontally and 70.7 vertically, and the
        // ellipse reaches the corners.
        float aspect = halfW > 0.0f && halfH > 0.0f ? halfH / halfW : 1.0f;
        float stretchedH = halfH / aspect;
        float radius = (float) Math.sqrt((halfW * halfW) + (stretchedH * stretchedH));
        // RadialGradient rejects a radius of zero or less, which a zero-sized view would otherwise
        // produce.
        if (radius < 1.0f) {
            radius = 1.0f;
        }
        RadialGradient radialGradient = new RadialGradient(centerX, centerY, radius, colors, positions, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setScale(1.0f, aspect, centerX, centerY);
        radialGradient.setLocalMatrix(matrix);
        return radialGradient;
    }

    public static float smoothStep(float t) {
        // Cubic 3t² − 2t³ for t in 0..1; e.g. 0.25 gives 0.15625.
        return t * t * (3 - (2 * t));
    }

    public static int parseHexColor(String hex) {
        String color = hex.replace("#", "");
        // The first six digits give RGB with opaque alpha, and fewer than six throw from
        // substring; digits seven and eight replace the alpha, so "ff000080" yields 0x80ff0000.
        String rgb = color.substring(0, 6);
        AppUtils.checkRadix(16);
        int rgbValue = (int) Long.parseLong(rgb, 16);
        int value = (int) (rgbValue | 4278190080L);
        if (color.length() >= 8) {
            String alpha = color.substring(6, 8);
            AppUtils.checkRadix(16);
            value = (Integer.parseInt(alpha, 16) << 24) | (value & 16777215);
        }
        return value;
    }

    // Pseudo-random values in [0, 1) derived from a sine hash.
    static {
        for (int i = 0; i < 82; i++) {
            float[] row = new float[6];
            for (int j = 0; j < 6; j++) {
                // The sine argument depends only on i and j, so the table is identical on every
                // launch.
                double sin = Math.sin((j * 81.33d) + ((i + 3) * 127.1d)) * 43758.5453d;
                row[j] = (float) (sin - Math.floor(sin));
            }
            noiseTable[i] = row;
        }
    }
}
