/*
 * Finds the studio layout stored under an id; a missing or unknown id gives null, so callers fall
 * back to their default layout.
 */
package app.core;

public final class LayoutResolver {
    private LayoutResolver() {
    }

    public static Layout2 fromId(String id) {
        if (id == null) {
            return null;
        }
        for (Layout2 layout : Layout2.values()) {
            if (id.equals(layout.getId())) {
                return layout;
            }
        }
        return null;
    }

    /** The same lookup under the name the home screen uses. */
    public static Layout2 resolve(String id) {
        return fromId(id);
    }
}
