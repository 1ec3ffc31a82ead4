/*
 * A chromatic adaptation: ol is its 3x3 matrix (column-major), which takes XYZ values to the cone
 * responses that white points are scaled in. lll is the Bradford adaptation.
 */
package app.core;

public final class XK {
    public static final XK lll = new XK(new float[] { 0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f });
    public final Object ol;

    public XK(float[] ol) {
        this.ol = ol;
    }
}
