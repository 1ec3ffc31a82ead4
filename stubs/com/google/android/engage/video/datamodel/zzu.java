/*
 * Stand-in for a piece of the Engage library (not served by Maven Central): the marker type of
 * zzv's constructor, which its builder passes as null.
 */
package com.google.android.engage.video.datamodel;

final class zzu {
    private zzu() {
    }
}
