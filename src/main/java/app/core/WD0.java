/*
 * The name choices of a property value name: l is the short name, the first name of a group, which
 * FunctionAdapter's kind 3 returns.
 */
package app.core;

public final class WD0 {
    public static final int l = 0;

    private WD0() {
    }
}
