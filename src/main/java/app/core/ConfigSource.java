/*
 * A source of config values; Defaults2 holds the retry and backoff policies that go with it, and
 * LazyProvider hands out one instance.
 */
package app.core;

public interface ConfigSource {
}
