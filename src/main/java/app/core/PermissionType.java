/*
 * The kinds of permission that the permission screens switch over.
 */
package app.core;

public enum PermissionType {
    TV_LISTINGS,
    LOCATION,
    MICROPHONE,
    NOTIFICATIONS,
    BLUETOOTH,
    PHOTOS,
    NOTIFICATION_ACCESS
}
