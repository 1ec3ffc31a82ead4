/*
 * An instance that a provider creates anew on each request.
 */
package app.core;

public final class ProvidedInstance {
    public static ProvidedInstance create() {
        return new ProvidedInstance();
    }
}
