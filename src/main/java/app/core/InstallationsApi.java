/*
 * The app installation's identity service: its installation id and its auth token
 * (Installations).
 */
package app.core;

public interface InstallationsApi {
}
