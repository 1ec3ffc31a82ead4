/*
 * The solver store that the rows of a constraint system share: each Variable under its id.
 */
package app.core;

public final class ConstraintS {
    public Variable[] variables;

    public ConstraintS(int capacity) {
        this.variables = new Variable[capacity];
    }
}
