/*
 * Stand-in for the Engage library's AppEngagePublishClient (the library is not served by Maven
 * Central) and for the Engage service behind it, which can't be had here. The service answers
 * that it is available and takes every request: a publish in its service form (zzaf), whose
 * clusters it keeps as the ones shown now for that cluster type, a delete, which drops the types
 * it names, and a status, which it keeps. It prints one line per request, with each cluster's
 * title and its entities' names, and keeps those lines; tests read requests, clusters and status.
 */
package com.google.android.engage.service;

import android.content.Context;
import android.os.Bundle;

import com.google.android.engage.common.datamodel.AccountProfile;
import com.google.android.engage.common.datamodel.ClusterType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppEngagePublishClient {
    /** Each request the service took, in order, as the line printed for it. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The clusters the service shows now, in their service form, by cluster type. */
    public static final Map<Integer, List<Bundle>> clusters = new ConcurrentHashMap<>();
    /** The last publish status code; null before the first. */
    public static volatile Integer status;

    private final Context context;

    public AppEngagePublishClient(Context context) {
        this.context = context;
    }

    public Task<Boolean> isServiceAvailable() {
        return Tasks.forResult(Boolean.TRUE);
    }

    public Task<Void> publishContinuationCluster(PublishContinuationClusterRequest request) {
        return publish(ClusterType.TYPE_CONTINUATION, "continuation", request.zza());
    }

    public Task<Void> publishRecommendationClusters(PublishRecommendationClustersRequest request) {
        return publish(ClusterType.TYPE_RECOMMENDATION, "recommendations", request.zza());
    }

    public Task<Void> updatePublishStatus(PublishStatusRequest request) {
        status = request.getStatusCode();
        return took("status " + status);
    }

    public Task<Void> deleteClusters(DeleteClustersRequest request) {
        clusters.keySet().removeAll(request.clusterTypes);
        return took("delete cluster types " + request.clusterTypes);
    }

    public Task<Void> deleteContinuationCluster(AccountProfile accountProfile) {
        return deleteClusters(new DeleteClustersRequest.Builder()
                .addClusterType(ClusterType.TYPE_CONTINUATION)
                .setAccountProfile(accountProfile)
                .build());
    }

    /** The request's clusters (its Bundle's list "A") replace those shown for the type. */
    private Task<Void> publish(int clusterType, String kind, zzaf request) {
        List<Bundle> published = request.bundle.getParcelableArrayList("A");
        clusters.put(clusterType, published);
        StringBuilder line = new StringBuilder("publish " + kind + ":");
        for (Bundle cluster : published) {
            line.append(" [");
            if (cluster.getString("T") != null) line.append(cluster.getString("T")).append(": ");
            List<Bundle> entities = cluster.getParcelableArrayList("C");
            List<String> names = new ArrayList<>();
            if (entities != null) {
                for (Bundle entity : entities) names.add(name(entity));
            }
            line.append(String.join(", ", names)).append(']');
        }
        return took(line.toString());
    }

    /** An entity's name: its fields under "A" (a video's), their name fields under "A", the name under "A". */
    private static String name(Bundle entity) {
        Object value = entity;
        while (value instanceof Bundle) value = ((Bundle) value).get("A");
        return String.valueOf(value);
    }

    private Task<Void> took(String request) {
        requests.add(request);
        System.out.println("engage: " + context.getPackageName() + " " + request);
        return Tasks.forResult(null);
    }
}
