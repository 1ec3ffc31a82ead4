/*
 * Static initializer creates one instance and reads the shape default, keeping neither.
 */
package tss.t.tscore.theme;

import app.core.ShapeDefaults;

public final class TSShapes {

    private TSShapes() {
    }

    static {
        new TSShapes();
        int shapeDefault = ShapeDefaults.DEFAULT;
    }
}
