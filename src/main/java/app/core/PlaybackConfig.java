/*
 * Immutable holder grouping a Config, Source and Policy, stored as given without null checks.
 */
package app.core;

public final class PlaybackConfig {
  public final Config config;
  
  public final Source source;
  
  public final Policy policy;
  
  public PlaybackConfig(Config paramConfig, Source paramSource, Policy paramPolicy) {
    this.config = paramConfig;
    this.source = paramSource;
    this.policy = paramPolicy;
  }
}
