/*
 * Passes the tag "ConstraintTracker" to `Logger4.truncateTag` when the class loads.
 */
package app.core;

public abstract class ConstraintLog {

    static {
        Logger4.truncateTag("ConstraintTracker");
    }
}
