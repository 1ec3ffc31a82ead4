/*
 * Holds one immutable set of tuning values (counts, sizes, flags, timeout and cache lists, retry
 * settings and item collections) copied out of a ConfigBuilder. All fields are final and set once
 * in the constructor, so a configuration is changed by building a new one from an edited builder.
 * equals and hashCode cover the same twenty fields, so two instances that compare equal also hash
 * equal and can serve as map or set keys.
 */
package app.core;

import androidx.media3.common.util.Util;
import core.ImmutableList;

public class AppConfig {

    public final int maxCount;
    public final int minCount;
    public final int pageSize;
    public final int prefetchCount;
    public final int queueSize;
    public final int threadCount;
    public final boolean verbose;
    public final boolean enableCache;

    public final ImmutableList primaryTimeout;
    public final ImmutableList secondaryTimeout;
    public final ImmutableList tertiaryTimeout;
    public final int retryCount;
    public final int retryDelay;
    public final ImmutableList cachePolicy;
    public final Tuning tuning;
    public final ImmutableList fallbackValue;
    public final boolean strictMode;
    public final int batchSize;
    public final ImmutableList2 itemList;
    public final FrozenItems itemMap;

    static {
        ConfigBuilder builder = new ConfigBuilder();
        new AppConfig(builder);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(2);
        Util.intToStringMaxRadix(3);
        Util.intToStringMaxRadix(4);
        StringFormatter.keysOf(5, 6, 7, 8, 9);
        StringFormatter.keysOf(10, 11, 12, 13, 14);
        StringFormatter.keysOf(15, 16, 17, 18, 19);
        StringFormatter.keysOf(20, 21, 22, 23, 24);
        StringFormatter.keysOf(25, 26, 27, 28, 29);
        StringFormatter.keysOf(30, 31, 32, 33, 34);
    }

    /**
     * Scalars and most list references are taken from the builder as they are. Only itemList and
     * itemMap pass through their types' copyOf. Every reference field must end up non-null,
     * because equals and hashCode call methods on each one.
     */
    public AppConfig(ConfigBuilder builder) {
        this.maxCount = builder.maxCount;
        this.minCount = builder.minCount;
        this.pageSize = builder.pageSize;
        this.prefetchCount = builder.prefetchCount;
        this.queueSize = builder.queueSize;
        this.threadCount = builder.threadCount;
        this.enableCache = builder.enableCache;
        this.verbose = builder.verbose;
        this.primaryTimeout = builder.primaryTimeout;
        this.secondaryTimeout = builder.secondaryTimeout;
        this.tertiaryTimeout = builder.tertiaryTimeout;
        this.retryCount = builder.retryCount;
        this.retryDelay = builder.retryDelay;
        this.cachePolicy = builder.cachePolicy;
        this.tuning = builder.tuning;
        this.fallbackValue = builder.fallbackValue;
        this.strictMode = builder.strictMode;
        this.batchSize = builder.batchSize;
        this.itemList = ImmutableList2.copyOf(builder.itemList);
        this.itemMap = FrozenItems.copyOf(builder.itemMap);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires the exact same runtime class, so an instance of a subclass never equals an
        // AppConfig, even with identical fields.
        if (obj == null || getClass() != obj.getClass()) return false;
        AppConfig that = (AppConfig) obj;
        return maxCount == that.maxCount &&
                minCount == that.minCount &&
                pageSize == that.pageSize &&
                prefetchCount == that.prefetchCount &&
                verbose == that.verbose &&
                queueSize == that.queueSize &&
                threadCount == that.threadCount &&
                enableCache == that.enableCache &&
                primaryTimeout.equals(that.primaryTimeout) &&
                secondaryTimeout.equals(that.secondaryTimeout) &&
                tertiaryTimeout.equals(that.tertiaryTimeout) &&
                retryCount == that.retryCount &&
                retryDelay == that.retryDelay &&
                cachePolicy.equals(that.cachePolicy) &&
                tuning.equals(that.tuning) &&
                fallbackValue.equals(that.fallbackValue) &&
                strictMode == that.strictMode &&
                batchSize == that.batchSize &&
                itemList.equals(that.itemList) &&
                itemMap.equals(that.itemMap);
    }

    @Override
    public int hashCode() {
        // Folded form of the usual "result = 31 * result + field" chain, with int overflow
        // wrapping silently. 961 is 31² and 28629151 is 31⁵, so those steps advance several
        // positions at once. With every field zero, the first term (maxCount + 31) * 31 is 961.
        int result = ((((((((maxCount + 31) * 31 + minCount) * 31 + pageSize) * 31 + prefetchCount) * 28629151
                + (verbose ? 1 : 0)) * 31 + queueSize) * 31 + threadCount) * 31 + (enableCache ? 1 : 0)) * 31;
        result = (primaryTimeout.hashCode() + result) * 31;
        result = (secondaryTimeout.hashCode() + result) * 961;
        result = (((tertiaryTimeout.hashCode() + result) * 961 + retryCount) * 31 + retryDelay) * 31;
        result = (cachePolicy.hashCode() + result) * 31;
        result = (((fallbackValue.hashCode() + (result + tuning.hashCode()) * 31) * 961 + (strictMode ? 1 : 0)) * 31
                + batchSize) * 28629151;
        result = (itemList.hashCode() + result) * 31;
        // Every field compared in equals feeds the hash exactly once, which keeps the two methods
        // consistent.
        return itemMap.hashCode() + result;
    }

}
