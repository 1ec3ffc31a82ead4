/*
 * A PseudoSelector whose text form is ":first-of-type"; the three ints pass unchanged to the
 * superclass.
 */
package app.core;

public final class FirstOfTypeSelector extends PseudoSelector {
    @Override
    public final String toString() {
        return ":first-of-type";
    }

    public FirstOfTypeSelector(int first, int second, int third) {
        super(first, second, third);
    }
}
