/*
 * The application a session ran in: its app id and its Android descriptor.
 */
package app.core;

public final class AppDescriptor {
    public final String appId;
    public final AndroidAppDescriptor androidAppInfo;

    public AppDescriptor(String appId, AndroidAppDescriptor androidAppInfo) {
        this.appId = appId;
        this.androidAppInfo = androidAppInfo;
    }
}
