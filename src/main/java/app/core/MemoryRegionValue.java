/*
 * One loaded binary image: its base address and size in memory, its name and its build uuid
 * (null when unknown).
 */
package app.core;

public final class MemoryRegionValue extends MemoryRegion {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public MemoryRegionValue(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }
}
