/*
 * The key and row functions of the program lists, chosen by kind. Kind 11 keys a recent or pinned
 * app by its id, the package name, so collectPrograms skips apps already shown. Kinds 9 and 10,
 * the row filter and the row-to-programs step of filterMedia, wait for the row type that they read.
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
            case 11:
                return ((AppItem) obj).getId();
            default:
                throw new UnsupportedOperationException("ProgramLambda kind " + this.kind);
        }
    }
}
