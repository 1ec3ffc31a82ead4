/*
 * Looks up Build.VERSION.SDK_INT by reflection. It leaves sdkInt null when the class is absent,
 * the lookup fails, the value is not an Integer, or the value is not positive.
 */
package app.core;

public abstract class SdkVersion {
    public static final Integer sdkInt;

    static  {
        Integer num = null;
        Integer version;
        try {
            Object value = Class.forName("android.os.Build" + '$' + "VERSION").getField("SDK_INT").get(null);
            version = value instanceof Integer ? (Integer) value : null;
        } catch (Throwable ignored) {
            version = null;
        }
        sdkInt = (version == null || version.intValue() <= 0) ? num : version;
    }
}
