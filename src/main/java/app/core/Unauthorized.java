/*
 * Singleton result for a request the server refused with 401: the account session is no longer
 * valid.
 */
package app.core;

public final class Unauthorized implements ApiResult {
    public static final Unauthorized INSTANCE = new Unauthorized();

    @Override
    public String toString() {
        return "Unauthorized";
    }
}
