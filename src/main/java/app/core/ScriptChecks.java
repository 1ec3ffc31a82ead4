/*
 * Checks of the script evaluator: checkScope refuses to evaluate without a scope.
 */
package app.core;

public final class ScriptChecks {
    private ScriptChecks() {
    }

    public static void checkScope(Object scope) {
        if (scope == null) {
            throw new NullPointerException("null reference");
        }
    }
}
