/*
 * Stand-in for a piece of the Engage library (not served by Maven Central): a publish request in
 * the form sent to the Engage service, its clusters in one Bundle under "A".
 */
package com.google.android.engage.service;

import android.os.Bundle;

public final class zzaf {
    final Bundle bundle = new Bundle();

    public zzaf(zzae builder) {
        bundle.putParcelableArrayList("A", builder.clusters);
    }
}
