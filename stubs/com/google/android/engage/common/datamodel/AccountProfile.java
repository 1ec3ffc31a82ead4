/*
 * Stand-in for the Engage library's AccountProfile (the library is not served by Maven Central):
 * the account and profile that published clusters belong to.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

public final class AccountProfile {
    private final String accountId;
    private final String profileId;

    AccountProfile(Builder builder) {
        this.accountId = builder.accountId;
        this.profileId = builder.profileId;
    }

    /** The profile as a Bundle: the account id under "A", the profile id under "B" when set. */
    public Bundle zza() {
        Bundle bundle = new Bundle();
        bundle.putString("A", accountId);
        if (profileId != null) {
            bundle.putString("B", profileId);
        }
        return bundle;
    }

    public static final class Builder {
        private String accountId;
        private String profileId;

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setProfileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        /** Throws when no account id was set: a profile always names its account. */
        public AccountProfile build() {
            if (accountId == null || accountId.isEmpty()) {
                throw new IllegalArgumentException("Account id is required");
            }
            return new AccountProfile(this);
        }
    }
}
