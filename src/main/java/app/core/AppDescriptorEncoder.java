/*
 * Writes the application descriptor of a session event: its app id and its Android descriptor.
 */
package app.core;

import java.io.IOException;

public final class AppDescriptorEncoder implements ObjectEncoder {
    public static final AppDescriptorEncoder INSTANCE = new AppDescriptorEncoder();
    public static final FieldDescriptor appIdKey = FieldDescriptor.of("appId");
    public static final FieldDescriptor androidAppInfoKey = FieldDescriptor.of("androidAppInfo");

    @Override
    public void encode(Object value, Object encoder) throws IOException {
        AppDescriptor descriptor = (AppDescriptor) value;
        FieldWriter writer = (FieldWriter) encoder;
        writer.writeObject(appIdKey, descriptor.appId);
        writer.writeObject(androidAppInfoKey, descriptor.androidAppInfo);
    }
}
