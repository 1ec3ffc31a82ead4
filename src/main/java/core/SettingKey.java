/*
 * A stored studio setting: its preference name and the tag its value is encoded with.
 */
package core;

public final class SettingKey {
    public final String name;
    public final String tag;

    public SettingKey(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }
}
