/*
 * One unknown of the layout solver. id indexes it in the solver's registry (-1 until registered),
 * coefficients holds its weights per strength level while it sits in the goal row (inGoal), and
 * refCount counts the rows whose tables use it. rows lists the rows it was added to, each once.
 */
package app.core;

import java.util.ArrayList;

public final class Variable {
    public int id = -1;
    public final float[] coefficients = new float[9];
    public int refCount;
    public boolean inGoal;
    public final ArrayList<Engine> rows = new ArrayList<>();

    public final void addTo(Engine row) {
        if (!this.rows.contains(row)) {
            this.rows.add(row);
        }
    }

    public final void removeFrom(Engine row) {
        this.rows.remove(row);
    }
}
