/*
 * One remote-config value as text and where it came from: source 0 is the built-in static default
 * (nothing set for the key), 1 a registered default and 2 a fetched value.
 */
package app.core;

public final class ConfigValue {
    public final String value;
    public final int source;

    public ConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return this.value;
    }

    public long asLong() {
        return this.source == 0 ? 0L : Long.parseLong(this.value.trim());
    }

    /** "1", "true", "t", "yes", "y" and "on" are true; "0", "false", "f", "no", "n", "off" and "" false. */
    public boolean asBoolean() {
        if (this.source == 0) {
            return false;
        }
        String text = this.value.trim().toLowerCase(java.util.Locale.ROOT);
        switch (text) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            case "0": case "false": case "f": case "no": case "n": case "off": case "":
                return false;
            default:
                throw new IllegalArgumentException("[Value: " + this.value + "] cannot be converted to a boolean.");
        }
    }
}
