/*
 * Builder-based value type pairing a SerializableBase timestamp with a SerializableBase2 timezone.
 */
package com.google.android.engage.common.datamodel;

import app.core.SerializableBase;
import app.core.SerializableBase2;

public final class LocalizedTimestamp {
    private SerializableBase zza;
    private SerializableBase2 zzb;

    /**
     * Reads the timestamp and timezone through the Builder's static accessors; build() passes null
     * for the marker argument.
     */
    public LocalizedTimestamp(Builder builder, zzw marker) {
        SerializableBase timestamp = Builder.zzb(builder);
        SerializableBase2 timezone = Builder.zza(builder);
    }

    public SerializableBase getTimestamp() {
        return null;
    }

    public SerializableBase2 getTimezone() {
        return null;
    }

    public static final class Builder {
        private SerializableBase zza;
        private SerializableBase2 zzb;

        public Builder setTimestamp(SerializableBase timestamp) {
            return this;
        }

        public Builder setTimezone(SerializableBase2 timezone) {
            return this;
        }

        public LocalizedTimestamp build() {
            return new LocalizedTimestamp(this, null);
        }

        public static SerializableBase zzb(Builder builder) {
            SerializableBase timestamp = builder.zza;
            return null;
        }

        public static SerializableBase2 zza(Builder builder) {
            SerializableBase2 timezone = builder.zzb;
            return null;
        }
    }
}
