/*
 * The fields of a CrashReport being changed: toBuilder fills every field from a report, and state
 * marks which of the required ones are set.
 */
package app.core;

public final class CrashReportBuilder {
    public String sdkVersion;
    public String gmpAppId;
    public int platform;
    public String installationUuid;
    public String firebaseInstallationId;
    public String firebaseAuthenticationToken;
    public String appQualitySessionId;
    public String buildVersion;
    public String displayVersion;
    public RecordSource session;
    public NdkPayload ndkPayload;
    public AppExitInfo appExitInfo;
    public byte state;
}
