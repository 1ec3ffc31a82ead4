/*
 * A stateless singleton for a not-found result. Equality is by type alone, so any NotFoundState
 * equals INSTANCE, and the fixed hash code keeps hashCode consistent with that equality.
 */
package app.core;

    public final class NotFoundState extends LauncherUtils2 {
        public static final NotFoundState INSTANCE = new NotFoundState();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotFoundState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1646387667;
        }

        @Override
        public final String toString() {
            return "NotFound";
        }
    }
