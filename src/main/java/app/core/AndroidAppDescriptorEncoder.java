/*
 * Writes the Android side of a session event's application descriptor: package, version name,
 * build version, this process's details and the app's running processes.
 */
package app.core;

import java.io.IOException;

public final class AndroidAppDescriptorEncoder implements ObjectEncoder {
    /**
     * A single shared instance; the encoder keeps no state between calls.
     */
    public static final AndroidAppDescriptorEncoder INSTANCE = new AndroidAppDescriptorEncoder();
    /**
     * Each key names one field in the output, and encode writes the five fields in the order they
     * are declared here.
     */
    public static final FieldDescriptor packageNameKey = FieldDescriptor.of("packageName");
    public static final FieldDescriptor versionNameKey = FieldDescriptor.of("versionName");
    public static final FieldDescriptor appBuildVersionKey = FieldDescriptor.of("appBuildVersion");
    public static final FieldDescriptor currentProcessDetailsKey = FieldDescriptor.of("currentProcessDetails");
    public static final FieldDescriptor appProcessDetailsKey = FieldDescriptor.of("appProcessDetails");

    @Override
    public void encode(Object value, Object encoder) throws IOException {
        // The value must be an AndroidAppDescriptor and the encoder a FieldWriter, or the cast
        // throws ClassCastException.
        AndroidAppDescriptor descriptor = (AndroidAppDescriptor) value;
        FieldWriter writer = (FieldWriter) encoder;
        writer.writeObject(packageNameKey, descriptor.packageName);
        writer.writeObject(versionNameKey, descriptor.versionName);
        writer.writeObject(appBuildVersionKey, descriptor.appBuildVersion);
        // The nested process details and the process list go to the same writer as objects, and
        // each field value is passed on as it is.
        writer.writeObject(currentProcessDetailsKey, descriptor.currentProcessDetails);
        writer.writeObject(appProcessDetailsKey, descriptor.appProcessDetails);
    }
}
