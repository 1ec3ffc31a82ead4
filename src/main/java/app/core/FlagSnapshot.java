/*
 * The measurement flag group that FeatureFlags' config flags belong to; FlagSnapshotHolder hands
 * out this instance before a flag of the group is read.
 */
package app.core;

public final class FlagSnapshot implements ParameterConfigProvider {
}
