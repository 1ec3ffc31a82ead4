/*
 * Stand-in for the Engage library's DeleteClustersRequest (the library is not served by Maven
 * Central): which kinds of cluster to delete, for which account, and why.
 */
package com.google.android.engage.service;

import com.google.android.engage.common.datamodel.AccountProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub only the cluster types are read, by AppEngagePublishClient.deleteClusters, which
 * drops them for every account; the account profile, delete reason and sync flag are kept but
 * never sent on, unlike the library's request to the Engage service.
 */
public final class DeleteClustersRequest {
    final List<Integer> clusterTypes;
    private final AccountProfile accountProfile;
    private final int deleteReason;
    private final boolean syncAcrossDevices;

    DeleteClustersRequest(Builder builder) {
        this.clusterTypes = new ArrayList<>(builder.clusterTypes);
        this.accountProfile = builder.accountProfile;
        this.deleteReason = builder.deleteReason;
        this.syncAcrossDevices = builder.syncAcrossDevices;
    }

    public static final class Builder {
        private final List<Integer> clusterTypes = new ArrayList<>();
        private AccountProfile accountProfile;
        private int deleteReason;
        private boolean syncAcrossDevices;

        public Builder addClusterType(int clusterType) {
            clusterTypes.add(clusterType);
            return this;
        }

        public Builder setAccountProfile(AccountProfile accountProfile) {
            this.accountProfile = accountProfile;
            return this;
        }

        public Builder setDeleteReason(int deleteReason) {
            this.deleteReason = deleteReason;
            return this;
        }

        public Builder setSyncAcrossDevices(boolean syncAcrossDevices) {
            this.syncAcrossDevices = syncAcrossDevices;
            return this;
        }

        /** Throws when no cluster kind was named. */
        public DeleteClustersRequest build() {
            if (clusterTypes.isEmpty()) {
                throw new IllegalArgumentException("At least one cluster type is required");
            }
            return new DeleteClustersRequest(this);
        }
    }
}
