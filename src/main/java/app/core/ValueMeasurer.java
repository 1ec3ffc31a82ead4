/*
 * Adds an int-valued measure step, driven by decode options, to DiskCacheWriter.
 */
package app.core;

public interface ValueMeasurer extends DiskCacheWriter {
   int measure(DecodeOptions options);
}
