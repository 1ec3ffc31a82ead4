/*
 * One key and its value in a report section, shown as "- key: value".
 */
package app.core;

public final class Item {
    public final String key;
    public final String value;

    public Item(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
