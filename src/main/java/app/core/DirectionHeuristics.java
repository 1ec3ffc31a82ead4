/*
 * The text direction heuristics of the BidiFormatter, as ResultHolders whose isLtrUpTo decides
 * whether text is right-to-left: the default one scans for the first strongly directed character
 * and falls back to left-to-right; the other two always answer left-to-right or right-to-left.
 */
package app.core;

public final class DirectionHeuristics {
    /** First strong character, else left-to-right; any non-null holder turns the scan on. */
    public static final ResultHolder defaultHeuristic = new ResultHolder(new LauncherHelper(0), false);
    public static final ResultHolder ltrHeuristic = new ResultHolder((LauncherHelper) null, false);
    public static final ResultHolder rtlHeuristic = new ResultHolder((LauncherHelper) null, true);

    private DirectionHeuristics() {
    }
}
