/*
 * A state that ends a run; updateState always replaces it with the next state it is given.
 */
package app.core;

public class FinalState extends StateValue {
    public FinalState(int rank) {
        super(rank);
    }
}
