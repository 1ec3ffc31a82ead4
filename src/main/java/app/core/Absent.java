/*
 * The Maybe that holds no value: one shared instance, and get throws.
 */
package app.core;

public final class Absent extends Maybe {
    public static final Absent INSTANCE = new Absent();

    private Absent() {
    }

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public Object get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public String toString() {
        return "Optional.absent()";
    }
}
