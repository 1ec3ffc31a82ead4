/*
 * Stand-in for the data transport library's TransportBackendDiscovery (the library's classes
 * can't serve the project's copies of its internals): the service whose manifest metadata names
 * the transport backends. It is never bound; it only carries that metadata.
 */
package com.google.android.datatransport.runtime.backends;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TransportBackendDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
