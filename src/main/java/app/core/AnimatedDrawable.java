/*
 * Animation state of a set of drawables: anyRunning is true while at least one of them is
 * running.
 */
package app.core;

public final class AnimatedDrawable {
    private AnimatedDrawable() {
    }

    public static boolean anyRunning(PropertyDrawable[] drawables) {
        for (PropertyDrawable drawable : drawables) {
            if (drawable.isRunning()) {
                return true;
            }
        }
        return false;
    }
}
