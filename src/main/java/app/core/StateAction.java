/*
 * A state of a VerticalGridFragment's entrance that belongs to the fragment: code 0 is
 * ENTRANCE_ON_PREPARED, 1 ENTRANCE_ON_PREPARED_ON_CREATEVIEW, 2 ENTRANCE_PERFORM, 3
 * ENTRANCE_ON_ENDED and 4 SET_ENTRANCE_START_STATE. Code 0 starts a branch of the machine; the
 * others end one.
 */
package app.core;

public final class StateAction extends Section2 {
    public final VerticalGridFragment fragment;
    public final int code;

    public StateAction(VerticalGridFragment fragment, int code) {
        super(nameOf(code), code == 0, code != 0);
        this.fragment = fragment;
        this.code = code;
    }

    private static String nameOf(int code) {
        switch (code) {
            case 0:
                return "ENTRANCE_ON_PREPARED";
            case 1:
                return "ENTRANCE_ON_PREPARED_ON_CREATEVIEW";
            case 2:
                return "ENTRANCE_PERFORM";
            case 3:
                return "ENTRANCE_ON_ENDED";
            default:
                return "SET_ENTRANCE_START_STATE";
        }
    }
}
