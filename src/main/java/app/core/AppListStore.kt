/*
 * Where a changed app list is saved: its scope runs the save on the IO dispatcher and outlives the
 * screen that changed the list, so leaving the screen does not cut the save short; one failed save
 * does not stop later ones.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppListStore {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
