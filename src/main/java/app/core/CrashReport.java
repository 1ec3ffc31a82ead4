/*
 * Holds one immutable report record. The constructor sets twelve public final fields once. equals
 * compares them field by field, and hashCode mixes them in the same order. toBuilder copies them
 * back into a CrashReportBuilder, so a changed copy can be built without touching this one. equals
 * and hashCode dereference sdkVersion, gmpAppId, installationUuid, buildVersion and displayVersion
 * without null checks, so those five must be non-null. The other three strings and the three
 * nested objects may be null, and a null equals only another null.
 */
package app.core;

public final class CrashReport extends DataRecord {
    public final String sdkVersion;
    public final String gmpAppId;
    /**
     * Compared with != and mixed into the hash as its raw int value.
     */
    public final int platform;
    public final String installationUuid;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;
    public final String appQualitySessionId;
    public final String buildVersion;
    public final String displayVersion;
    /**
     * Nullable, as are ndkPayload and appExitInfo below; each is compared through its own equals
     * when present.
     */
    public final RecordSource session;
    public final NdkPayload ndkPayload;
    public final AppExitInfo appExitInfo;
    /** Set when the report is read back from its file to be sent: its session and that file (not part of its JSON). */
    public transient String sessionId;
    public transient java.io.File reportFile;
    /**
     * Stores each argument as given, with no checks or copies. A null in one of the five required
     * strings shows up later as a NullPointerException from equals or hashCode.
     */
    public CrashReport(String sdkVersion, String gmpAppId, int platform, String installationUuid,
                String firebaseInstallationId, String firebaseAuthenticationToken,
                String appQualitySessionId, String buildVersion, String displayVersion,
                RecordSource session, NdkPayload ndkPayload, AppExitInfo appExitInfo) {
            this.sdkVersion = sdkVersion;
            this.gmpAppId = gmpAppId;
            this.platform = platform;
            this.installationUuid = installationUuid;
            this.firebaseInstallationId = firebaseInstallationId;
            this.firebaseAuthenticationToken = firebaseAuthenticationToken;
            this.appQualitySessionId = appQualitySessionId;
            this.buildVersion = buildVersion;
            this.displayVersion = displayVersion;
            this.session = session;
            this.ndkPayload = ndkPayload;
            this.appExitInfo = appExitInfo;
        }
    
        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CrashReport)) {
                return false;
            }
            CrashReport other = (CrashReport) obj;
            // The required fields are compared first with plain equals, and the first mismatch
            // ends the check.
            if (!this.sdkVersion.equals(other.sdkVersion) || !this.gmpAppId.equals(other.gmpAppId) || this.platform != other.platform || !this.installationUuid.equals(other.installationUuid)) {
                return false;
            }
            // The nullable fields follow one pattern: two nulls match, a null and a non-null
            // don't, and otherwise the value's own equals decides.
            String str = this.firebaseInstallationId;
            if (str == null) {
                if (other.firebaseInstallationId != null) {
                    return false;
                }
            } else if (!str.equals(other.firebaseInstallationId)) {
                return false;
            }
            String str2 = this.firebaseAuthenticationToken;
            if (str2 == null) {
                if (other.firebaseAuthenticationToken != null) {
                    return false;
                }
            } else if (!str2.equals(other.firebaseAuthenticationToken)) {
                return false;
            }
            String str3 = this.appQualitySessionId;
            if (str3 == null) {
                if (other.appQualitySessionId != null) {
                    return false;
                }
            } else if (!str3.equals(other.appQualitySessionId)) {
                return false;
            }
            if (!this.buildVersion.equals(other.buildVersion) || !this.displayVersion.equals(other.displayVersion)) {
                return false;
            }
            // Nested objects compare through their own equals, so two reports are equal only if
            // their session, payload and exit info are equal too.
            RecordSource RecordSource = this.session;
            if (RecordSource == null) {
                if (other.session != null) {
                    return false;
                }
            } else if (!RecordSource.equals(other.session)) {
                return false;
            }
            NdkPayload ndkPayload = this.ndkPayload;
            if (ndkPayload == null) {
                if (other.ndkPayload != null) {
                    return false;
                }
            } else if (!ndkPayload.equals(other.ndkPayload)) {
                return false;
            }
            AppExitInfo appExitInfo = this.appExitInfo;
            if (appExitInfo == null) {
                if (other.appExitInfo != null) {
                    return false;
                }
            } else if (!appExitInfo.equals(other.appExitInfo)) {
                return false;
            }
            return true;
        }
    
        @Override
        public final int hashCode() {
            // Seeds the hash with 1000003. For each field, in the same order as equals, it XORs in
            // the field's hash and multiplies by 1000003, letting int overflow wrap, so equal
            // reports always hash equally. Here sdkVersion is XORed into the seed first, and
            // gmpAppId is folded in next.
            int hashCodeCeq = (((this.sdkVersion.hashCode() ^ 1000003) * 1000003) ^ this.gmpAppId.hashCode()) * 1000003;
            // The platform int is XORed in directly; for example, platform 4 flips bit 2 of the
            // running value before the next multiply.
            int i = this.platform;
            int hashCodeCeq2 = (((hashCodeCeq ^ i) * 1000003) ^ this.installationUuid.hashCode()) * 1000003;
            String str = this.firebaseInstallationId;
            // i2 starts at 0, so a null appExitInfo makes the final XOR a no-op, the same way
            // every other null field contributes 0.
            int i2 = 0;
            int hashCodeCeq3 = (hashCodeCeq2 ^ (str == null ? 0 : str.hashCode())) * 1000003;
            String str2 = this.firebaseAuthenticationToken;
            int hashCodeCeq4 = (hashCodeCeq3 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
            String str3 = this.appQualitySessionId;
            int hashCodeCeq5 = (((((hashCodeCeq4 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003) ^ this.buildVersion.hashCode()) * 1000003) ^ this.displayVersion.hashCode()) * 1000003;
            RecordSource RecordSource = this.session;
            int hashCodeCeq6 = (hashCodeCeq5 ^ (RecordSource == null ? 0 : RecordSource.hashCode())) * 1000003;
            NdkPayload ndkPayload = this.ndkPayload;
            int hashCodeCeq7 = (hashCodeCeq6 ^ (ndkPayload == null ? 0 : ndkPayload.hashCode())) * 1000003;
            AppExitInfo appExitInfo = this.appExitInfo;
            if (appExitInfo != null) {
                i2 = appExitInfo.hashCode();
            }
            // The last field is XORed in without a trailing multiply.
            return hashCodeCeq7 ^ i2;
        }
    
        /**
         * Copies every field, nulls included, into a fresh builder. The builder shares the same
         * session, payload and exit-info objects with this report; they are assigned, not cloned.
         */
        public final CrashReportBuilder toBuilder() {
            CrashReportBuilder builder = new CrashReportBuilder();
            builder.sdkVersion = this.sdkVersion;
            builder.gmpAppId = this.gmpAppId;
            builder.platform = this.platform;
            builder.installationUuid = this.installationUuid;
            builder.firebaseInstallationId = this.firebaseInstallationId;
            builder.firebaseAuthenticationToken = this.firebaseAuthenticationToken;
            builder.appQualitySessionId = this.appQualitySessionId;
            builder.buildVersion = this.buildVersion;
            builder.displayVersion = this.displayVersion;
            builder.session = this.session;
            builder.ndkPayload = this.ndkPayload;
            builder.appExitInfo = this.appExitInfo;
            builder.state = 1;
            return builder;
        }
    
        @Override
        public final String toString() {
            // Prints every field in declaration order under a fixed label; null fields print as
            // the text null through string concatenation.
            return "CrashlyticsReport{sdkVersion=" + this.sdkVersion + ", gmpAppId=" + this.gmpAppId + ", platform=" + this.platform + ", installationUuid=" + this.installationUuid + ", firebaseInstallationId=" + this.firebaseInstallationId + ", firebaseAuthenticationToken=" + this.firebaseAuthenticationToken + ", appQualitySessionId=" + this.appQualitySessionId + ", buildVersion=" + this.buildVersion + ", displayVersion=" + this.displayVersion + ", session=" + this.session + ", ndkPayload=" + this.ndkPayload + ", appExitInfo=" + this.appExitInfo + "}";
        }
}
