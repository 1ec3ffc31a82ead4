/*
 * Where speech is turned into text: on the device or on the server. The key is what stt_mode
 * stores in the "ts_assistant" preferences.
 */
package app.core;

public enum SttMode {
    DEVICE("device"), SERVER("server");

    private static final ConsentIterable ENTRIES = new ConsentIterable() {
        private final SttMode[] modes = values();

        @Override
        public Object get(int index) {
            return modes[index];
        }

        @Override
        public int size() {
            return modes.length;
        }
    };

    private final String key;

    SttMode(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }

    public static ConsentIterable getEntries() {
        return ENTRIES;
    }
}
