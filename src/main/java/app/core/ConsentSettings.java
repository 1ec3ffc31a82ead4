/*
 * DMA consent settings as they are stored: encoded is the stored text, "<source>:<values>", and
 * source is where they came from (a lower number wins over a higher one). Nothing stored, or text
 * that does not start with a number, parses as the unset settings (source 100, encoded null).
 */
package app.core;

public final class ConsentSettings {
    public static final int UNSET = 100;
    public final int source;
    public final String encoded;

    public ConsentSettings(int source, String encoded) {
        this.source = source;
        this.encoded = encoded;
    }

    public static ConsentSettings parse(String stored) {
        if (stored == null) {
            return new ConsentSettings(UNSET, null);
        }
        int colon = stored.indexOf(':');
        try {
            return new ConsentSettings(Integer.parseInt(colon < 0 ? stored : stored.substring(0, colon)), stored);
        } catch (NumberFormatException e) {
            return new ConsentSettings(UNSET, null);
        }
    }

    @Override
    public String toString() {
        return String.valueOf(encoded);
    }
}
