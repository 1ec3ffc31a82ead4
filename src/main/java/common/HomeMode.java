/*
 * The home screen layouts MainActivity can open. When opening one fails too often, fallback names
 * the next, simpler mode to try; every chain ends at ERROR.
 */
package common;

public enum HomeMode {
    FULL, LITE, GRID, SAFE, KIDS, MODES, POSTERS, DOCK, BENTO, TABS, SHELF, CINEMA, DESKTOP, STUDIO, SPOTLIGHT, SIDEBAR, ERROR;

    public HomeMode fallback() {
        switch (this) {
            case FULL:
                return LITE;
            case GRID:
                return SAFE;
            case SAFE:
            case ERROR:
                return ERROR;
            default:
                return GRID;
        }
    }
}
