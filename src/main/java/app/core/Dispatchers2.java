/*
 * Shared state of the app list loads: the lock that lets one load run at a time, the packages
 * that the list leaves out, and the saved apps that a rebuild keeps even when hidden.
 */
package app.core;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class Dispatchers2 {
    public static final Mutex mutex = MutexKt.Mutex(false);
    public static final Set<String> ids = ConcurrentHashMap.newKeySet();
    public static final Set<String> permissionRequiredPackageIds = ConcurrentHashMap.newKeySet();

    private Dispatchers2() {}
}
