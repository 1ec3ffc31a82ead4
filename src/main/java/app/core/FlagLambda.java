/*
 * Row predicates that carry one flag, chosen by kind. Kind 2 is filterMedia's channel setting:
 * with the flag set every channel row is kept, without it only the rows that may be browsed.
 */
package app.core;

public final class FlagLambda implements Mapper {
    public final int kind;
    public final boolean flag;

    public FlagLambda(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 2:
                return Boolean.valueOf(this.flag || ((Options) obj).browsable);
            default:
                throw new UnsupportedOperationException("FlagLambda kind " + this.kind);
        }
    }
}
