/*
 * The state a ranked state holder starts in: the first update always replaces it, whatever its
 * rank.
 */
package app.core;

public final class StateConstants {
    public static final StateValue INITIAL = new StateValue(0);

    private StateConstants() {
    }
}
