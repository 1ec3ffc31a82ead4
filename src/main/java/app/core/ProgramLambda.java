/*
 * The key and row functions of the program lists, chosen by kind. Kind 11 keys a recent or pinned
 * app by its id, the package name, so collectPrograms skips apps already shown. Kinds 9 and 10 are
 * filterMedia's row steps: 9 keeps the rows of one channel (a channel id other than 0), 10 gives a
 * row's programs as a sequence.
 */
package app.core;

public final class ProgramLambda implements Mapper {
    public final int kind;

    public ProgramLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 9:
                return Boolean.valueOf(((Options) obj).id != 0L);
            case 10:
                return new SwitchIterable(1, ((Options) obj).items);
            case 11:
                return ((AppItem) obj).getId();
            default:
                throw new UnsupportedOperationException("ProgramLambda kind " + this.kind);
        }
    }
}
