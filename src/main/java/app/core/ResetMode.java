/*
 * Two shared options whose name comes from type: 0 gives "layouts" and any other value gives
 * "reset".
 */
package app.core;

public final class ResetMode extends NamedOption {

    public static final ResetMode LAYOUTS = new ResetMode(0);
    public static final ResetMode RESET = new ResetMode(1);

    public final int type;

    public ResetMode(int i) {
        this.type = i;
    }

    @Override
    public final String getName() {
        switch (type) {
            case 0:
                return "layouts";
            default:
                return "reset";
        }
    }
}
