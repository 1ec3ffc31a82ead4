/*
 * A color space: its name, its id among the known color spaces and the index of its color model
 * (XyzColorSpace is one).
 */
package app.core;

public abstract class Nk {
    public final String name;
    public final long id;
    public final int modelIndex;

    public Nk(String name, long id, int modelIndex) {
        this.name = name;
        this.id = id;
        this.modelIndex = modelIndex;
    }
}
