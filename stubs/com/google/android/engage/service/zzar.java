/*
 * Stand-in for a piece of the Engage library (not served by Maven Central): the marker type of
 * ServiceAvailabilityRequest's constructor, which its builder passes as null.
 */
package com.google.android.engage.service;

final class zzar {
    private zzar() {
    }
}
