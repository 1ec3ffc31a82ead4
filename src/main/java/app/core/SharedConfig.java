/*
 * The measurement flag group that SharedFlags reads; its provider hands out this instance before a
 * flag of the group is read.
 */
package app.core;

public final class SharedConfig implements ParameterConfigProvider {
}
