/*
 * Goal row for the solver engine: a list of variables, each with nine coefficient levels, plus the
 * inherited constant. addEntry and removeEntry keep the list and each variable's inGoal flag in
 * step. pickPivot chooses a variable by comparing coefficient levels from 8 down, and
 * updateFromRow substitutes another row into this goal. tempWrapper must be set before pickPivot,
 * updateFromRow or toString, because all three write through it.
 */
package app.core;

import java.util.Arrays;

public final class GoalRow extends Engine {

    /**
     * Only the first count slots are live; entries and sortedEntries start null and must be
     * assigned arrays before the first addEntry.
     */
    public Variable[] entries;
    public Variable[] sortedEntries;
    public int count = 0;
    public DependencyDao tempWrapper;

    public GoalRow(SolverContext cache) {
        super(cache);
    }
    @Override
    public boolean isEmpty() {
        return count == 0;
    }

    public void addEntry(Variable variable) {
        final int size = count + 1;

        // Doubles capacity when full, for example 8 slots with count 8 grow to 16.
        if (size > entries.length) {
            entries = Arrays.copyOf(entries, entries.length * 2);
            sortedEntries = Arrays.copyOf(entries, entries.length * 2);
        }

        entries[count] = variable;
        count++;

        if (count > 1 && entries[count - 2].id > variable.id) {
            for (int i = 0; i < count; i++) sortedEntries[i] = entries[i];

            Arrays.sort(sortedEntries, 0, count, new ComparatorFactory(27));

            for (int i = 0; i < count; i++) entries[i] = sortedEntries[i];
        }

        // inGoal is what updateFromRow checks to choose between adding to a variable's existing
        // coefficients and overwriting them.
        variable.inGoal = true;
        variable.addTo(this);
    }

    public void removeEntry(Variable variable) {
        // A linear identity search; if the variable is absent, nothing changes and its inGoal flag
        // stays as it was. Later entries shift left, so order is kept.
        for (int i = 0; i < count; i++) {
            if (entries[i] == variable) {
                // Shift elements left to remove the entry
                for (int j = i; j < count - 1; j++) entries[j] = entries[j + 1];
                count--;
                variable.inGoal = false;
                return;
            }
        }
    }

    @Override
    public Variable pickPivot(boolean[] exclude) {
        // Candidates whose id is set in exclude are skipped, so exclude must have length above the
        // largest id. The first pick is the first candidate whose highest nonzero level is
        // negative. After that, a candidate replaces the best when, at the first level from 8 down
        // where they differ, its value is smaller. For example, best (level 8 = 0, level 7 = -1)
        // loses to a candidate with level 8 = -2. null means no candidate qualified.
        int index = -1;
        for (int i = 0; i < count; i++) {
            Variable candidate = entries[i];
            if (exclude[candidate.id]) continue; // Skip excluded variables
            tempWrapper.current = candidate;
            if (index == -1) {
                for (int j = 8; j >= 0; j--) {
                  final float coeff = ((Variable) tempWrapper.current).coefficients[j];
                  if(coeff > 0) {
                    break;
                  } else if(coeff < 0) {
                    index = i;
                    break;
                  }
                }
            } else {
                Variable currentBest = entries[index];
                boolean foundBetter = false;
                for (int j = 8; j >= 0; j--) {
                    float valueAtCurrentBest = currentBest.coefficients[j];
                    float valueAtCandidate = ((Variable) tempWrapper.current).coefficients[j];

                    if (valueAtCandidate == valueAtCurrentBest) {
                        continue; // Check next level
                    }
                    if (valueAtCandidate < valueAtCurrentBest) {
                        foundBetter = true;
                    }
                    break; // Stop comparing at the first difference
                }
                if (foundBetter) index = i;
            }
        }
        if (index != -1) return entries[index];
        return null;
    }

    @Override
    public void updateFromRow(SolverSystem system, Engine row, boolean b) {
        // For each variable in the row, the goal variable's coefficients times the row weight are
        // added to an existing entry, or written as a fresh entry when the variable is not yet in
        // the goal. Results below 0.0001 in magnitude become 0. For example, with a goal
        // coefficient of 2 and a weight of 0.5, an existing -1.0 becomes 0, and an entry that ends
        // all zero is removed.
        Variable goalVar = row.variable;
        if (goalVar != null) {
          final float[] goalCoeffs = goalVar.coefficients;
          final WeightTable rowRow = row.weights;
          final int count = rowRow.getSize();
          boolean isEmpty;
          for (int i = 0; i < count; i++) {
            Variable ogVariable = rowRow.getVariableAt(i);
            float value = rowRow.getValueAt(i);
            tempWrapper.current = ogVariable;
            if (ogVariable.inGoal) {
              isEmpty = true;
              for (int i2 = 9 - 1; i2 >= 0; i2--) {
                ((Variable) tempWrapper.current).coefficients[i2] +=
                    goalCoeffs[i2] * value;
                if (Math.abs(((Variable) tempWrapper.current).coefficients[i2]) < 0.0001F)
                  ((Variable) tempWrapper.current).coefficients[i2] = 0;
                else isEmpty = false;
              }
              if (isEmpty) {
                ((GoalRow) tempWrapper.goal).removeEntry((Variable) tempWrapper.current);
              }
            } else {
              // copy coefficients
              for (int i2 = 9 - 1; i2 >= 0; i2--) {
                if (goalCoeffs[i2] != 0) {
                  float scaled = goalCoeffs[i2] * value;
                  if (Math.abs(scaled) < 0.0001F)
                    scaled = 0;
                  ((Variable) tempWrapper.current).coefficients[i2] = scaled;
                } else {
                  ((Variable) tempWrapper.current).coefficients[i2] = 0;
                }
              }
              addEntry(ogVariable);
            }
            // The constant gathers each weight times the row's constant, once per row variable.
            constant += value * row.constant;
          }
          // The goal variable goes last, once its contribution has been spread over the row's
          // variables.
          removeEntry(goalVar);
        }
    }

    @Override
    public String toString() {
        String result = " goal -> (" + constant + ") : ";
        for (int i = 0; i < count; i++) {
            tempWrapper.current = entries[i];
            // Each entry is rendered through tempWrapper's own toString after it is pointed at
            // that entry.
            result += tempWrapper + " ";
        }
        return result;
    }
}
