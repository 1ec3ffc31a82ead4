/*
 * The account and profile that published content belongs to, taken once from a Builder, and
 * converted to a Bundle: the account id under key A and the profile id, when set, under key B.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

public final class AccountProfile {

    private final String zza;
    private final String zzb;

    public AccountProfile(Builder builder) {
        this.zza = builder.zza;
        this.zzb = builder.zzb;
    }

    public final Bundle zza() {
        Bundle bundle = new Bundle();
        bundle.putString("A", this.zza);
        if (!TextUtils.isEmpty(this.zzb)) {
            bundle.putString("B", this.zzb);
        }
        return bundle;
    }

    public static final class Builder {

        private String zza;
        private String zzb;

        public Builder setAccountId(String accountId) {
            this.zza = accountId;
            return this;
        }

        public Builder setProfileId(String profileId) {
            this.zzb = profileId;
            return this;
        }

        public AccountProfile build() {
            return new AccountProfile(this);
        }
    }
}
