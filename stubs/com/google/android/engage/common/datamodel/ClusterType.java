/*
 * Stand-in for the Engage library's ClusterType (the library is not served by Maven Central): the
 * codes of the cluster kinds that a delete request names. The launcher deletes kinds 1 and 3, its
 * recommendation and continuation rows.
 */
package com.google.android.engage.common.datamodel;

public final class ClusterType {
    public static final int TYPE_RECOMMENDATION = 1;
    public static final int TYPE_CONTINUATION = 3;

    private ClusterType() {
    }
}
