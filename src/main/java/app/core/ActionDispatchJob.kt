/*
 * Runs the repository action chosen by the fragment's request code for the given key on the IO
 * dispatcher. It then notifies the home screen and may reload the fragment's data.
 */
package app.core

class ActionDispatchJob(
    private val fragment: AllAppsFragment,
    private val key: String,
) {

    suspend fun run() {
        val r = fragment.requestCode
        // Each known code creates the shared DefaultAppRepository if none exists yet and stores it
        // in instance. Other codes run no action here.
        when (r) {
            100001 -> {
                val ref = DefaultAppRepository.instance
                    ?: DefaultAppRepository(AppContext2.getInstance()).also { DefaultAppRepository.instance = it }
                kotlinx.coroutines.withContext(IoDispatcher.dispatcher) { AddFavoriteLambda(ref, key)() }
            }
            100002 -> {
                val c = DefaultAppRepository.instance
                    ?: DefaultAppRepository(AppContext2.getInstance()).also { DefaultAppRepository.instance = it }
                Coroutines.withContext(IoDispatcher.dispatcher, ReloadAppActionLambda(c, key, null))
            }
            100003 -> {
                val d = DefaultAppRepository.instance
                    ?: DefaultAppRepository(AppContext2.getInstance()).also { DefaultAppRepository.instance = it }
                Coroutines.withContext(IoDispatcher.dispatcher, AppActionLambda(d, key, null))
            }
            else -> {
            }
        }
        // This runs for every request code, including unmatched ones, whenever repo is set, and
        // always passes AppChange.Add.
        fragment.repo?.listener?.handleAppAction(fragment.requestCode, key, AppChange.Add)
        // Only 100002 reloads the hosted app grid.
        if (fragment.requestCode == 100002) {
            fragment.appsGrid?.reloadAppList()
        }
        return
    }
}
