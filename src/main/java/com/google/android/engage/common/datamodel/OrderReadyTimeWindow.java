package com.google.android.engage.common.datamodel;

import app.core.Maybe;

/**
 * Holds optional start and end times in milliseconds for when an order is ready, each exposed
 * through Maybe and copied once from the Builder.
 */
public final class OrderReadyTimeWindow {
    /**
     * Field letters run opposite to meaning: zzb is the end and zza the start, here and in the
     * Builder, and Builder.zza returns the end.
     */
    private final Long zzb;
    private final Long zza;

    public OrderReadyTimeWindow(Builder builder, zzx marker) {
        this.zzb = Builder.zza(builder);
        this.zza = Builder.zzb(builder);
    }

    public Maybe getEndTimestampMillis() {
        return Maybe.of(this.zzb);
    }

    public Maybe getStartTimestampMillis() {
        return Maybe.of(this.zza);
    }

    public static final class Builder {
        /**
         * Boxed Long so an unset time stays null, while any value passed to a setter, even 0, is
         * stored as non-null.
         */
        private Long zzb;
        private Long zza;

        public Builder setEndTimestampMillis(long timestampMillis) {
            this.zzb = timestampMillis;
            return this;
        }

        public Builder setStartTimestampMillis(long timestampMillis) {
            this.zza = timestampMillis;
            return this;
        }

        public OrderReadyTimeWindow build() {
            return new OrderReadyTimeWindow(this, null);
        }

        public static Long zza(Builder builder) {
            return builder.zzb;
        }

        public static Long zzb(Builder builder) {
            return builder.zza;
        }
    }
}
