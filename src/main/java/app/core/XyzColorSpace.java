/*
 * Builds several 3x3 float matrices in a static initializer when the class first loads, while the
 * constructor only passes name, id and index to the superclass.
 */
package app.core;

public final class XyzColorSpace extends Nk
{
    public XyzColorSpace(final String name, final long id, final int index) {
        super(name, id, index);
    }

    static {
        final float[] matrix = { 0.818933f, 0.032984544f, 0.0482003f, 0.36186674f, 0.9293119f, 0.26436627f, -0.12885971f, 0.03614564f, 0.6338517f };
        final float[] transform = (float[])XK.lll.ol;
        final float[] sourceWhite = { 0.964212f, 1.0f, 0.8251883f };
        final float[] targetWhite = { 0.95042855f, 1.0f, 1.0889004f };
        ut.IIl(transform, sourceWhite);
        ut.IIl(transform, targetWhite);
        // The ratio uses both white vectors after they have gone through ut.IIl with transform, so
        // those two calls must stay ahead of it.
        final float[] whiteRatio = { targetWhite[0] / sourceWhite[0], targetWhite[1] / sourceWhite[1], targetWhite[2] / sourceWhite[2] };
        final float[] inverse = ut.ol(transform);
        final float scaleX = whiteRatio[0];
        final float scaled0 = transform[0] * scaleX;
        final float scaleY = whiteRatio[1];
        final float scaled1 = transform[1] * scaleY;
        final float scaleZ = whiteRatio[2];
        // Entry i is multiplied by whiteRatio[i % 3]: entries 0, 3 and 6 take scaleX, entries 1, 4
        // and 7 take scaleY, entries 2, 5 and 8 take scaleZ.
        final float[] scaled = { scaled0, scaled1, transform[2] * scaleZ, transform[3] * scaleX, transform[4] * scaleY, transform[5] * scaleZ, transform[6] * scaleX, transform[7] * scaleY, transform[8] * scaleZ };
        ut.ol(ut.Ill(matrix, ut.Ill(inverse, scaled)));
        ut.ol(new float[] { 0.21045426f, 1.9779985f, 0.025904037f, 0.7936178f, -2.4285922f, 0.78277177f, -0.004072047f, 0.4505937f, -0.80867577f });
    }
}
