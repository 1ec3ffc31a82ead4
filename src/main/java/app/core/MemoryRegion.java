/*
 * A loaded binary image of a crash report's process, as MemoryRegionEncoder writes it.
 */
package app.core;

public abstract class MemoryRegion {
}
