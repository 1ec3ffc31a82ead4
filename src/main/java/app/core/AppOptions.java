/*
 * The identifiers an AppContainer is configured with: API key, application id and project id.
 */
package app.core;

public final class AppOptions {
    public final String apiKey;
    public final String applicationId;
    public final String projectId;

    public AppOptions(String apiKey, String applicationId, String projectId) {
        this.apiKey = apiKey;
        this.applicationId = applicationId;
        this.projectId = projectId;
    }
}
