/*
 * Turns a day of the parental schedule, a pair of its label's string id and its bit, into the
 * label that the lookup gives for that id.
 */
package app.core;

public final class MappingLambda implements Mapper {
    public final int kind;
    public final Mapper labelLookup;

    public MappingLambda(int kind, Mapper labelLookup) {
        this.kind = kind;
        this.labelLookup = labelLookup;
    }

    @Override
    public Object invoke(Object day) {
        return this.labelLookup.invoke(((Pair2) day).first);
    }
}
