/*
 * A state that can only be replaced by a state of higher rank; the final, ranked and idle states
 * build on it.
 */
package app.core;

public class StateValue {
    public final int rank;

    public StateValue(int rank) {
        this.rank = rank;
    }
}
