/*
 * Supplies one configuration value chosen by a fixed kind number, and merges ConfigMap instances.
 * get2 switches on kind: each branch first touches a provider or supplier singleton, then reads
 * one flag's getValue and returns it boxed as a Boolean, Integer or Long, or as a String. The
 * result is typed Object, so callers must know which kind yields which type. mergeMaps is static
 * and ignores kind; it returns either the target unchanged or a map that has passed checkMutable
 * and received the source's entries.
 */
package app.core;

import java.util.List;

public final class ConfigValueSupplier implements ValueSupplier {
    public final int kind;

    /**
     * kind is fixed at construction and picks the branch get2 takes on every call.
     */
    public ConfigValueSupplier(int kind) {
        this.kind = kind;
    }

    // Merges source into target, copying target first when it is not mutable.
    public static final ConfigMap mergeMaps(Object target, Object source) {
        // Both arguments are cast to ConfigMap, so any other type throws ClassCastException.
        ConfigMap result = (ConfigMap) target;
        ConfigMap other = (ConfigMap) source;
        // An empty source returns the target itself, even when it is immutable, so callers must
        // use the returned map rather than assume they got a new one.
        if (!other.isEmpty()) {
            if (!result.mutable) {
                // An immutable empty target is replaced by a new map instead of copying nothing.
                if (result.isEmpty()) {
                    result = new ConfigMap();
                } else {
                    // Copying before setting mutable leaves the original untouched; e.g. an
                    // immutable {a=1} merged with {b=2} yields a new {a=1, b=2}, while the
                    // original still holds only a.
                    ConfigMap copy = new ConfigMap(result);
                    copy.mutable = true;
                    result = copy;
                }
            }
            result.checkMutable();
            if (!other.isEmpty()) {
                result.putAll(other);
            }
        }
        return result;
    }

    @Override // app.core.ValueSupplier
    public final Object get2() {
        // Kinds 0–8, 13, 20 and every unlisted kind yield Boolean; 9, 16, 19 and 23 yield Integer;
        // 10–12, 14, 15 and 18 yield Long; 17, 21 and 22 yield String.
        switch (this.kind) {
            case 0: {
                List registered = FlagRegistry.registeredFlags;
                // The cast throws ClassCastException if the provider's instance is not a
                // CachedConfig, before any flag is read.
                CachedConfig config = (CachedConfig) CachedProvider.INSTANCE.provider.value;
                // Unboxing and then reboxing means a null getValue result throws
                // NullPointerException here instead of reaching the caller.
                return Boolean.valueOf(((Boolean) CachedFlags.ENABLED.getValue()).booleanValue());
            }
            case 1: {
                List registered = FlagRegistry.registeredFlags;
                ChimeraParameterConfig config = (ChimeraParameterConfig) SingletonProvider2.INSTANCE.provider.value;
                return Boolean.valueOf(((Boolean) ChimeraParameterConfig.parameters.getValue()).booleanValue());
            }
            case 2: {
                List registered = FlagRegistry.registeredFlags;
                // The result of ToggleProvider's get is discarded; only the flag value is
                // returned.
                ToggleProvider.INSTANCE.get();
                return Boolean.valueOf(((Boolean) ToggleFlags.PRIMARY_ENABLED.getValue()).booleanValue());
            }
            case 3: {
                List registered = FlagRegistry.registeredFlags;
                ToggleProvider.INSTANCE.get();
                return Boolean.valueOf(((Boolean) ToggleFlags.SECONDARY_ENABLED.getValue()).booleanValue());
            }
            case 4: {
                List registered = FlagRegistry.registeredFlags;
                OptionProvider.INSTANCE.get();
                return Boolean.valueOf(((Boolean) OptionFlags.PRIMARY_ENABLED.getValue()).booleanValue());
            }
            case 5: {
                List registered = FlagRegistry.registeredFlags;
                SharedConfig config = (SharedConfig) SharedProvider.INSTANCE.lazy.value;
                return Boolean.valueOf(((Boolean) SharedFlags.ENABLED.getValue()).booleanValue());
            }
            case 6: {
                // Kinds 6, 7 and 8 go straight to their provider without reading FlagRegistry.
                StateConfig config = (StateConfig) StateConfigProvider.INSTANCE.supplier.value;
                return Boolean.valueOf(((Boolean) StateFlags.ENABLED.getValue()).booleanValue());
            }
            case 7: {
                MeasurementFlags config = (MeasurementFlags) MeasurementProvider.INSTANCE.supplier.value;
                return Boolean.valueOf(((Boolean) MeasurementFlags.uploadControllerWaitInit.getValue()).booleanValue());
            }
            case 8: {
                SettingConfig config = (SettingConfig) SettingProvider.INSTANCE.supplier.value;
                return Boolean.valueOf(((Boolean) SettingFlags.ENABLED.getValue()).booleanValue());
            }
            case 9: {
                List registered = FlagRegistry.registeredFlags;
                SchemaSupplier.INSTANCE.get();
                // The flag holds a Long; the int cast keeps only the low 32 bits, so 4294967297L
                // would come back as 1.
                return Integer.valueOf((int) ((Long) SchemaFlags.MAX_COUNT.getValue()).longValue());
            }
            case 10: {
                List registered = FlagRegistry.registeredFlags;
                SchemaSupplier.INSTANCE.get();
                return Long.valueOf(((Long) SchemaFlags.TIMEOUT.getValue()).longValue());
            }
            case 11: {
                List registered = FlagRegistry.registeredFlags;
                SchemaSupplier.INSTANCE.get();
                return Long.valueOf(((Long) SchemaFlags.INTERVAL.getValue()).longValue());
            }
            case 12: {
                List registered = FlagRegistry.registeredFlags;
                SchemaSupplier.INSTANCE.get();
                return Long.valueOf(((Long) SchemaFlags.DELAY.getValue()).longValue());
            }
            case 13: {
                List registered = FlagRegistry.registeredFlags;
                OptionProvider.INSTANCE.get();
                return Boolean.valueOf(((Boolean) OptionFlags.SECONDARY_ENABLED.getValue()).booleanValue());
            }
            case 14: {
                List registered = FlagRegistry.registeredFlags;
                SchemaSupplier.INSTANCE.get();
                return Long.valueOf(((Long) SchemaFlags.EXPIRY.getValue()).longValue());
            }
            case 15: {
                List registered = FlagRegistry.registeredFlags;
                SchemaSupplier.INSTANCE.get();
                return Long.valueOf(((Long) SchemaFlags.PERIOD.getValue()).longValue());
            }
            case 16: {
                List registered = FlagRegistry.registeredFlags;
                SchemaSupplier.INSTANCE.get();
                return Integer.valueOf((int) ((Long) SchemaFlags.MAX_SIZE.getValue()).longValue());
            }
            case 17: {
                List registered = FlagRegistry.registeredFlags;
                DefaultStoreProvider.INSTANCE.get();
                // String flags are cast, not unboxed, so a null value passes straight through to
                // the caller.
                return (String) DefaultStoreFlags.NAME.getValue();
            }
            case 18: {
                List registered = FlagRegistry.registeredFlags;
                DefaultStoreProvider.INSTANCE.get();
                return Long.valueOf(((Long) DefaultStoreFlags.TIMEOUT.getValue()).longValue());
            }
            case 19: {
                List registered = FlagRegistry.registeredFlags;
                SchemaSupplier.INSTANCE.get();
                return Integer.valueOf((int) ((Long) SchemaFlags.MAX_LENGTH.getValue()).longValue());
            }
            case 20: {
                List registered = FlagRegistry.registeredFlags;
                FlagSnapshot config = (FlagSnapshot) FlagSnapshotHolder.INSTANCE.supplier.value;
                return Boolean.valueOf(((Boolean) FeatureFlags.ENABLED.getValue()).booleanValue());
            }
            case 21: {
                List registered = FlagRegistry.registeredFlags;
                SchemaSupplier.INSTANCE.get();
                return (String) SchemaFlags.PRIMARY_VALUE.getValue();
            }
            case 22: {
                List registered = FlagRegistry.registeredFlags;
                SchemaSupplier.INSTANCE.get();
                return (String) SchemaFlags.SECONDARY_VALUE.getValue();
            }
            case 23: {
                List registered = FlagRegistry.registeredFlags;
                SchemaSupplier.INSTANCE.get();
                return Integer.valueOf((int) ((Long) SchemaFlags.MAX_RETRIES.getValue()).longValue());
            }
            // The default covers kind 24 and any other value, negatives included, and returns
            // SchemaFlags.ENABLED.
            default: {
                List registered = FlagRegistry.registeredFlags;
                SchemaSupplier.INSTANCE.get();
                return Boolean.valueOf(((Boolean) SchemaFlags.ENABLED.getValue()).booleanValue());
            }
        }
    }
}
