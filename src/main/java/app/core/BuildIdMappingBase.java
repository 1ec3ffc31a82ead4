/*
 * The base of the values that tie a native library's build id to a CPU architecture.
 */
package app.core;

public abstract class BuildIdMappingBase {
}
