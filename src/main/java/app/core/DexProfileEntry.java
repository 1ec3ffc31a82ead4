/*
 * The baseline profile of one dex file of the APK, as read from the profile asset and transcoded
 * for the device.
 */
package app.core;

public final class DexProfileEntry {
}
