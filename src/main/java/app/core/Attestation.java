/*
 * Whether this device is attested: it holds a valid attestation token (see TsAttest). Features
 * that need an attested device stay off without one.
 */
package app.core;

import android.content.Context;

public final class Attestation {
    public static final Attestation INSTANCE = new Attestation();

    private Attestation() {
    }

    public static boolean isAttested(Context context) {
        return TsAttest.getAttestationToken(context) != null;
    }
}
