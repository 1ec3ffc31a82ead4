/*
 * Stand-in for a piece of the Engage library (not served by Maven Central): the marker type of
 * VideoPreview's constructor, which its builder passes as null.
 */
package com.google.android.engage.common.datamodel;

final class zzai {
    private zzai() {
    }
}
