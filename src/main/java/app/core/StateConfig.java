/*
 * The measurement flag group that StateFlags reads; its provider hands out this instance before a
 * flag of the group is read.
 */
package app.core;

public final class StateConfig implements ParameterConfigProvider {
}
