/*
 * Stand-in for a piece of the Engage library (not served by Maven Central): the marker type of
 * zzj's constructor, which its builder passes as null.
 */
package com.google.android.engage.social.datamodel;

final class zzi {
    private zzi() {
    }
}
