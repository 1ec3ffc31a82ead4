/*
 * The measurement flag group that CachedFlags reads; its provider hands out this instance before a
 * flag of the group is read.
 */
package app.core;

public final class CachedConfig implements ParameterConfigProvider {
}
