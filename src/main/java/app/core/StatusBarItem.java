/*
 * Holds an optional CacheEntry and two connection flags as an immutable value. equals and hashCode
 * cover all three fields, so two items are equal only when the entry and both flags match.
 */
package app.core;

public final class StatusBarItem {
    public final CacheEntry updateInfo;
    public final boolean isWifiConnected;
    public final boolean isBluetoothConnected;

    /**
     * Always gives a null updateInfo and false for the Wi-Fi flag. For example, mask 5 has the 4
     * bit set and yields false for Bluetooth whatever is passed, while mask 1 keeps the passed
     * value.
     */
    public StatusBarItem(int defaultsMask, boolean isBluetoothConnected) {
        // Bit 4 of the mask falls back to the default Bluetooth flag
        this(null, false, (defaultsMask & 4) != 0 ? false : isBluetoothConnected);
    }

    public StatusBarItem(CacheEntry updateInfo, boolean isWifiConnected, boolean isBluetoothConnected) {
        this.updateInfo = updateInfo;
        this.isWifiConnected = isWifiConnected;
        this.isBluetoothConnected = isBluetoothConnected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusBarItem)) {
            return false;
        }
        StatusBarItem statusBarItem = (StatusBarItem) obj;
        if (!AppHelpers2.areEqual(this.updateInfo, statusBarItem.updateInfo)) {
            return false;
        }
        if (this.isWifiConnected != statusBarItem.isWifiConnected) {
            return false;
        }
        return this.isBluetoothConnected == statusBarItem.isBluetoothConnected;
    }

    @Override
    public final int hashCode() {
        CacheEntry cacheEntry = this.updateInfo;
        // A null updateInfo counts as 0. The Wi-Fi flag is then folded in, and the Bluetooth
        // flag's hash is added last.
        int hashCode = LauncherUtils3.hashCombineBool((cacheEntry == null ? 0 : cacheEntry.hashCode()) * 31, 31, this.isWifiConnected);
        return Boolean.hashCode(this.isBluetoothConnected) + hashCode;
    }

    @Override
    public final String toString() {
        return "StatusBarItem(updateInfo=" + this.updateInfo + ", isWifiConnected=" + this.isWifiConnected + ", isBluetoothConnected=" + this.isBluetoothConnected + ")";
    }
}
