/*
 * What DeviceInfoProvider learns about the device: its kind, model, firmware and SDK level, its
 * performance tier, microphone and speech recognizer, whether it takes notifications and the home
 * role, the accessibility services on it and whether ours runs, the ways to make this launcher the
 * home app and the stock launchers that compete for it.
 */
package app.core;

import common.PerformanceClass;

import java.util.List;


public final class DeviceProfile {
    public DeviceType deviceType;
    public String model;
    public String firmware;
    public int sdkLevel;
    public PerformanceClass tier;
    public boolean supported;
    public boolean notificationsSupported;
    public boolean hasMicrophone;
    public boolean hasRecognizer;
    public boolean canRequestRole;
    public boolean supportsRoleRequest;
    public boolean defaultHomeSet;
    public boolean accessibilityActive;
    public List accessibilityServices;
    public List methods;
    public List stockLaunchers;

    public boolean isAccessibilityActive() {
        return accessibilityActive;
    }

    public boolean isGoogleTv() {
        return deviceType == DeviceType.GOOGLE_TV;
    }
}
