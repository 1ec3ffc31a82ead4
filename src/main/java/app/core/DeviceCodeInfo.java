/*
 * A device sign-in code as the server hands it out: how many seconds it stays valid, how many
 * seconds to wait between polls, the device code to poll with, the user code to show (as
 * "ABCD-EFGH"), the address where the user enters it, and session, the address that already
 * carries the code.
 */
package app.core;

public final class DeviceCodeInfo {
    public final int expiresIn;
    public final int pollInterval;
    public final String deviceCode;
    public final String code;
    public final String verificationUri;
    public final String session;

    public DeviceCodeInfo(int expiresIn, int pollInterval, String deviceCode, String code, String verificationUri, String session) {
        this.expiresIn = expiresIn;
        this.pollInterval = pollInterval;
        this.deviceCode = deviceCode;
        this.code = code;
        this.verificationUri = verificationUri;
        this.session = session;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceCodeInfo)) {
            return false;
        }
        DeviceCodeInfo other = (DeviceCodeInfo) o;
        return this.expiresIn == other.expiresIn && this.pollInterval == other.pollInterval
                && this.deviceCode.equals(other.deviceCode) && this.code.equals(other.code)
                && this.verificationUri.equals(other.verificationUri) && this.session.equals(other.session);
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.expiresIn) * 31 + Integer.hashCode(this.pollInterval);
        result = result * 31 + this.deviceCode.hashCode();
        result = result * 31 + this.code.hashCode();
        result = result * 31 + this.verificationUri.hashCode();
        return result * 31 + this.session.hashCode();
    }
}
