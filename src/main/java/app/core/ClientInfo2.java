/*
 * A value object for a client of kind ANDROID_FIREBASE that carries Android client details.
 * Equality, hash and text form all combine that fixed kind with the details.
 */
package app.core;

import com.google.android.datatransport.cct.internal.ClientInfo;

public final class ClientInfo2 extends ClientInfoBase {
    public final AndroidClientInfo androidClientInfo;

    public ClientInfo2(AndroidClientInfo androidClientInfo) {
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z;
        if (o == this) {
            z = true;
        } else if (o instanceof ClientInfoBase) {
            ((ClientInfo2) ((ClientInfoBase) o)).getClass();
            z = false;
            if (ClientInfo.ClientType.ANDROID_FIREBASE.equals(ClientInfo.ClientType.ANDROID_FIREBASE)) {
                AndroidClientInfo androidClientInfo = ((ClientInfo2) ((ClientInfoBase) o)).androidClientInfo;
                // The kind is the same constant on both sides, so equality comes down to the
                // details comparing equal.
                if (this.androidClientInfo.equals(androidClientInfo)) {
                    z = true;
                }
            }
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Combines the kind's hash and the details' hash with XOR and the multiplier 1000003, so
        // equal details give equal hashes.
        return (ClientInfo.ClientType.ANDROID_FIREBASE.hashCode() ^ 1000003) * 1000003 ^ this.androidClientInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + ClientInfo.ClientType.ANDROID_FIREBASE + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
