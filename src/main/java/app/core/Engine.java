/*
 * One row of the layout solver's linear system: variable = constant + sum of weight * variable,
 * with the weights kept in a WeightTable. updateFromRow substitutes another row's definition of
 * its variable into this one.
 */
package app.core;

public class Engine {
    public Variable variable;
    public float constant;
    public WeightTable weights;

    public Engine(SolverContext cache) {
    }

    /** A row with no variable, no constant and no weights says nothing. */
    public boolean isEmpty() {
        return this.variable == null && this.constant == 0f && (this.weights == null || this.weights.getSize() == 0);
    }

    /**
     * The variable to pivot on: the first one in the weights with a negative weight whose id is not
     * set in exclude; null when there is none.
     */
    public Variable pickPivot(boolean[] exclude) {
        int size = this.weights.getSize();
        for (int i = 0; i < size; i++) {
            Variable candidate = this.weights.getVariableAt(i);
            if (this.weights.getValueAt(i) < 0f && (exclude == null || !exclude[candidate.id])) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Replaces row's variable in this row with row's own terms: the variable's weight w is taken
     * out, w times row's constant is added to this constant, and w times each of row's weights is
     * added to this row's weights. removeFromDefinition drops row from the variables' row lists when
     * a weight cancels out.
     */
    public void updateFromRow(SolverSystem system, Engine row, boolean removeFromDefinition) {
        float value = this.weights.getValue(row.variable);
        if (value == 0f) {
            return;
        }
        this.constant += row.constant * value;
        this.weights.remove(row.variable, removeFromDefinition);
        WeightTable rowWeights = row.weights;
        int size = rowWeights.getSize();
        for (int i = 0; i < size; i++) {
            this.weights.accumulate(rowWeights.getVariableAt(i), rowWeights.getValueAt(i) * value, removeFromDefinition);
        }
    }
}
