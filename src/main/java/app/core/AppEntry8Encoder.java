/*
 * Writes an AppEntry8 into a FieldWriter, each field under a descriptor of its name, in the order
 * of the constructor's arguments; id, width and height go through the long and int writers.
 */
package app.core;

import java.io.IOException;

public final class AppEntry8Encoder implements ObjectEncoder {
    /**
     * The encoder keeps no state between calls, so this one shared instance can encode every
     * entry.
     */
    public static final AppEntry8Encoder INSTANCE = new AppEntry8Encoder();
    /**
     * The descriptors are built once when the class loads and are reused by every encode call; a
     * renamed descriptor changes the key the field is written under.
     */
    public static final FieldDescriptor idDescriptor = FieldDescriptor.of("id");
    public static final FieldDescriptor labelDescriptor = FieldDescriptor.of("label");
    public static final FieldDescriptor packageNameDescriptor = FieldDescriptor.of("packageName");
    public static final FieldDescriptor categoryDescriptor = FieldDescriptor.of("category");
    public static final FieldDescriptor iconUriDescriptor = FieldDescriptor.of("iconUri");
    public static final FieldDescriptor intentActionDescriptor = FieldDescriptor.of("intentAction");
    public static final FieldDescriptor widthDescriptor = FieldDescriptor.of("width");
    public static final FieldDescriptor heightDescriptor = FieldDescriptor.of("height");
    public static final FieldDescriptor titleDescriptor = FieldDescriptor.of("title");
    public static final FieldDescriptor subtitleDescriptor = FieldDescriptor.of("subtitle");
    public static final FieldDescriptor summaryDescriptor = FieldDescriptor.of("summary");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The caller must pass an AppEntry8 and a FieldWriter; any other type fails here with a
        // ClassCastException before anything is written.
        AppEntry8 entry = (AppEntry8) value;
        FieldWriter writer = (FieldWriter) context;
        // Each write may throw IOException, which ends encoding at once and passes to the caller,
        // so the fields written before it stay in the writer.
        writer.writeLong(idDescriptor, entry.id);
        writer.writeObject(labelDescriptor, entry.label);
        writer.writeObject(packageNameDescriptor, entry.packageName);
        // Category, icon URI and intent action go through the general object writer, whatever
        // their type.
        writer.writeObject(categoryDescriptor, entry.category);
        writer.writeObject(iconUriDescriptor, entry.iconUri);
        writer.writeObject(intentActionDescriptor, entry.intentAction);
        writer.writeInt(widthDescriptor, entry.width);
        writer.writeInt(heightDescriptor, entry.height);
        writer.writeObject(titleDescriptor, entry.title);
        writer.writeObject(subtitleDescriptor, entry.subtitle);
        writer.writeObject(summaryDescriptor, entry.summary);
    }
}
