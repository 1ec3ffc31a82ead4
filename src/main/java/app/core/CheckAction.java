/*
 * What the user can do about a speech check row that is not fine: grant the microphone
 * permission, install or enable the Google app, or read the guide on the web.
 */
package app.core;

public enum CheckAction {
    GRANT_MIC,
    INSTALL_GOOGLE_APP,
    ENABLE_GOOGLE_APP,
    WEB_GUIDE
}
