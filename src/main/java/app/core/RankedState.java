/*
 * A state in progress; updateState replaces it only with a state of strictly higher rank.
 */
package app.core;

public class RankedState extends StateValue {
    public RankedState(int rank) {
        super(rank);
    }
}
