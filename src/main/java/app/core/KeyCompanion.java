/*
 * RemoteKey's companion: fromWire turns a key name sent by the phone ("up", "vol_up", "PLAY_PAUSE")
 * into its RemoteKey, or null for a name that no key has.
 */
package app.core;

public final class KeyCompanion {
    public RemoteKey fromWire(String name) {
        if (name == null) {
            return null;
        }
        for (RemoteKey key : RemoteKey.values()) {
            if (key.name().equalsIgnoreCase(name)) {
                return key;
            }
        }
        return null;
    }
}
