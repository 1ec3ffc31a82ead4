/*
 * The key mapping target that goes to the launcher's home screen.
 */
package app.core;

public final class HomeAction extends CommandTarget {
    public static final HomeAction INSTANCE = new HomeAction();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof HomeAction;
    }

    @Override
    public final int hashCode() {
        return "Home".hashCode();
    }

    @Override
    public final String toString() {
        return "Home";
    }
}
