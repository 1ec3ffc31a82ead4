/*
 * Holds a current price and an optional strikethrough price as plain strings taken once from a
 * Builder, and converts them to a Bundle. No parsing or formatting is done; strings are kept as
 * given.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

import app.core.Defaults4;
import app.core.Maybe;

public final class Price {

    private final String zza;
    private final String zzb;

    public Price(Builder builder, zzz marker) {
        String currentPrice = Builder.zza(builder);
        this.zza = currentPrice;
        String strikethroughPrice = Builder.zzb(builder);
        this.zzb = strikethroughPrice;
    }

    /**
     * Returned without an emptiness check, so it is null if setCurrentPrice was never called,
     * unlike the strikethrough price.
     */
    public String getCurrentPrice() {
        return this.zza;
    }

    /**
     * For example, a strikethrough price of "" gives Defaults4.ABSENT, the same as never setting
     * it.
     */
    public Maybe getStrikethroughPrice() {
        String strikethroughPrice = this.zzb;
        return TextUtils.isEmpty(strikethroughPrice) ? Defaults4.ABSENT : Maybe.of(strikethroughPrice);
    }

    /**
     * Only non-empty strings are written, so a Price with current price "5.00" and no
     * strikethrough yields a Bundle holding key A alone.
     */
    public final Bundle zza() {
        Bundle bundle = new Bundle();
        String currentPrice = this.zza;
        if (!TextUtils.isEmpty(currentPrice)) {
            bundle.putString("A", currentPrice);
        }
        String strikethroughPrice = this.zzb;
        if (!TextUtils.isEmpty(strikethroughPrice)) {
            bundle.putString("B", strikethroughPrice);
        }
        return bundle;
    }

    public static final class Builder {

        private String zza;
        private String zzb;

        public Builder setCurrentPrice(String currentPrice) {
            this.zza = currentPrice;
            return this;
        }

        public Builder setStrikethroughPrice(String strikethroughPrice) {
            this.zzb = strikethroughPrice;
            return this;
        }

        public Price build() {
            return new Price(this, null);
        }

        public static String zza(Builder builder) {
            return builder.zza;
        }

        public static String zzb(Builder builder) {
            return builder.zzb;
        }
    }
}
