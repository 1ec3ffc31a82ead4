/*
 * Message with a single string field, text, which defaults to empty. Its static block registers a
 * shared default instance. dynamicMethod returns the schema info, a fresh instance, a
 * LoggerBuilder tied to the default, or the default itself.
 */
package app.core;

public final class StringSettings extends GeneratedMessageLite {
    private static final StringSettings defaultInstance;
    private int bitField;
    private String text = "";

    static {
        StringSettings stringSettings = new StringSettings();
        defaultInstance = stringSettings;
        GeneratedMessageLite.registerDefaultInstance(StringSettings.class, stringSettings);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new MessageSchemaInfo(defaultInstance, "", new Object[]{"", ""});
            case 3:
                return new StringSettings();
            case 4:
                return new LoggerBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }
}
