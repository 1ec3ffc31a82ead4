/*
 * A predicate made of several predicates. Kind 1 holds for an item when every predicate holds for
 * it, asked in order, and stops at the first that does not.
 */
package app.core;

public final class SelectorChain implements Mapper {
    public final int kind;
    public final Mapper[] predicates;

    public SelectorChain(int kind, Mapper[] predicates) {
        this.kind = kind;
        this.predicates = predicates;
    }

    @Override
    public Object invoke(Object item) {
        for (Mapper predicate : this.predicates) {
            if (!Boolean.TRUE.equals(predicate.invoke(item))) {
                return false;
            }
        }
        return true;
    }
}
