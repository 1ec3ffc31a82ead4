/*
 * The app installation's identity service: its installation id and its auth token
 * (InstallationsService).
 */
package app.core;

public interface InstallationsApi {
}
