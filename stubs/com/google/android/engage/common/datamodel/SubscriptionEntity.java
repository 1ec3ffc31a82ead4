/*
 * Stand-in for the Engage library's SubscriptionEntity (the library is not served by Maven
 * Central): one subscription of an account, named by its provider's package.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

public final class SubscriptionEntity extends Entity {
    private final String providerPackageName;

    SubscriptionEntity(String providerPackageName) {
        super(0);
        this.providerPackageName = providerPackageName;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putString("A", providerPackageName);
        return bundle;
    }
}
