/*
 * Builds the track selection settings of an AppConfig. A new builder holds the defaults: no limit
 * on video size, frame rate or bitrate, nor on the viewport or audio channels and bitrate, the
 * viewport may change orientation, no preferred types, languages or role flags, audio offload
 * off, no overrides and no track type turned off. applyFrom copies the settings of a built
 * AppConfig, and selected is the set of track types that are turned off.
 */
package app.core;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import core.ImmutableList;

public class ConfigBuilder {
    public int maxCount = Integer.MAX_VALUE;
    public int minCount = Integer.MAX_VALUE;
    public int pageSize = Integer.MAX_VALUE;
    public int prefetchCount = Integer.MAX_VALUE;
    public boolean verbose = true;
    public int queueSize = Integer.MAX_VALUE;
    public int threadCount = Integer.MAX_VALUE;
    public boolean enableCache;
    public ImmutableList primaryTimeout = FilterType.EMPTY;
    public ImmutableList secondaryTimeout = FilterType.EMPTY;
    public ImmutableList tertiaryTimeout = FilterType.EMPTY;
    public int retryCount = Integer.MAX_VALUE;
    public int retryDelay = Integer.MAX_VALUE;
    public ImmutableList cachePolicy = FilterType.EMPTY;
    public Tuning tuning = Tuning.DEFAULT;
    public ImmutableList fallbackValue = FilterType.EMPTY;
    public boolean strictMode;
    public int batchSize;
    public HashMap itemList = new HashMap();
    public HashSet itemMap = new HashSet();
    /** The track types turned off; the same set that the built settings keep as itemMap. */
    public HashSet selected = this.itemMap;

    public ConfigBuilder() {
    }

    public ConfigBuilder(int flags) {
    }

    /** Takes every setting of params, with copies of its overrides and turned-off types. */
    public final void applyFrom(AppConfig params) {
        this.maxCount = params.maxCount;
        this.minCount = params.minCount;
        this.pageSize = params.pageSize;
        this.prefetchCount = params.prefetchCount;
        this.verbose = params.verbose;
        this.queueSize = params.queueSize;
        this.threadCount = params.threadCount;
        this.enableCache = params.enableCache;
        this.primaryTimeout = params.primaryTimeout;
        this.secondaryTimeout = params.secondaryTimeout;
        this.tertiaryTimeout = params.tertiaryTimeout;
        this.retryCount = params.retryCount;
        this.retryDelay = params.retryDelay;
        this.cachePolicy = params.cachePolicy;
        this.tuning = params.tuning;
        this.fallbackValue = params.fallbackValue;
        this.strictMode = params.strictMode;
        this.batchSize = params.batchSize;
        this.itemList = new HashMap(params.itemList);
        this.itemMap = new HashSet(params.itemMap);
        this.selected = this.itemMap;
    }

    /** Sets the preferred audio languages, most preferred first. */
    public ConfigBuilder addNames(String[] names) {
        this.tertiaryTimeout = ImmutableList.copyOf(Arrays.asList(names));
        return this;
    }
}
