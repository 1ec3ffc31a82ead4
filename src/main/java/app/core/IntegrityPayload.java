/*
 * The integrity token that an IntegrityTask exchanges.
 */
package app.core;

public final class IntegrityPayload {
    public final String integrityToken;

    public IntegrityPayload(String integrityToken) {
        this.integrityToken = integrityToken;
    }
}
