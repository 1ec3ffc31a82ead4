/*
 * Writes a MemoryRegion into a FieldWriter under four named FieldDescriptor fields: base address,
 * size, name and uuid. One shared instance serves all calls.
 */
package app.core;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class MemoryRegionEncoder implements H60 {
    public static final MemoryRegionEncoder instance = new MemoryRegionEncoder();
    public static final FieldDescriptor baseAddressField = FieldDescriptor.of("baseAddress");
    public static final FieldDescriptor sizeField = FieldDescriptor.of("size");
    public static final FieldDescriptor nameField = FieldDescriptor.of("name");
    public static final FieldDescriptor uuidField = FieldDescriptor.of("uuid");

    @Override
    public final void l(Object obj, Object obj2) throws IOException {
        MemoryRegion memoryRegion = (MemoryRegion) obj;
        FieldWriter context = (FieldWriter) obj2;
        // obj must be a MemoryRegionValue; any other MemoryRegion fails this cast.
        MemoryRegionValue region = (MemoryRegionValue) memoryRegion;
        long baseAddress = region.baseAddress;
        context.writeLong(baseAddressField, baseAddress);
        context.writeLong(sizeField, region.size);
        context.writeObject(nameField, region.name);
        String uuid = region.uuid;
        // The uuid is sent as bytes in StandardCharsets.UTF_8, and null is passed through when there
        // is no uuid.
        byte[] bytes = uuid != null ? uuid.getBytes(StandardCharsets.UTF_8) : null;
        context.writeObject(uuidField, bytes);
    }
}
