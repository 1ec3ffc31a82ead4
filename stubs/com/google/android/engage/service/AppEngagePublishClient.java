/*
 * Stand-in for the Engage library's AppEngagePublishClient (the library is not served by Maven
 * Central). It answers as a device without the Engage service does: isServiceAvailable gives
 * false, and every publish or delete call fails with AppEngageException, code
 * ERROR_CODE_SERVICE_NOT_AVAILABLE. The requests are still turned into their service form, so a
 * request that can't be sent fails here as it would on a device.
 */
package com.google.android.engage.service;

import android.content.Context;

import com.google.android.engage.common.datamodel.AccountProfile;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AppEngagePublishClient {
    private final Context context;

    public AppEngagePublishClient(Context context) {
        this.context = context;
    }

    public Task<Boolean> isServiceAvailable() {
        return Tasks.forResult(Boolean.FALSE);
    }

    public Task<Void> publishContinuationCluster(PublishContinuationClusterRequest request) {
        request.zza();
        return unavailable();
    }

    public Task<Void> publishRecommendationClusters(PublishRecommendationClustersRequest request) {
        request.zza();
        return unavailable();
    }

    public Task<Void> updatePublishStatus(PublishStatusRequest request) {
        return unavailable();
    }

    public Task<Void> deleteClusters(DeleteClustersRequest request) {
        return unavailable();
    }

    public Task<Void> deleteContinuationCluster(AccountProfile accountProfile) {
        return deleteClusters(new DeleteClustersRequest.Builder()
                .addClusterType(com.google.android.engage.common.datamodel.ClusterType.TYPE_CONTINUATION)
                .setAccountProfile(accountProfile)
                .build());
    }

    private Task<Void> unavailable() {
        return Tasks.forException(new AppEngageException(
                AppEngageException.ERROR_CODE_SERVICE_NOT_AVAILABLE,
                "Engage service is not available on this device (" + context.getPackageName() + ")"));
    }
}
