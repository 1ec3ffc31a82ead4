/*
 * Stand-in for a Play In-App Updates class (the library is not served by Maven Central): an
 * install-state update, with its install status in l.
 */
package com.google.android.play.core.install;

public class zza {
    public final int l;

    public zza(int installStatus) {
        this.l = installStatus;
    }
}
