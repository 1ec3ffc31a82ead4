/*
 * Checks what a provider gives: a provider may not give null.
 */
package app.core;

public final class ProvisionChecks {
    private ProvisionChecks() {
    }

    public static Object checkProvided(Object instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }
}
