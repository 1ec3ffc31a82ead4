/*
 * The personalize screen's requests to the launcher's server. pairingCode asks for a new code to
 * pair a phone with (PairingCodeCoroutine's request, run on the calling thread) and gives the code,
 * or the failure that kept it from coming. loadLiveApps reads the favourites row as it is saved now.
 */
package app.core

import tss.t.tslauncher.personalize.PersonalizeActivity

object PersonalizeController {
    @JvmStatic
    fun pairingCode(activity: PersonalizeActivity): Result<String> {
        val box = PairingCodeCoroutine(activity, null).invokeSuspend(Unit.instance) as ResultBox
        val failure = ResultBox.exceptionOrNull(box.value)
        return if (failure != null) Result.failure(failure) else Result.success(box.value as String)
    }

    /** The saved favourites in their order, read on the calling thread. */
    @JvmStatic
    fun loadLiveApps(): List<DefaultAppRow> {
        val repository = DefaultAppRepository.instance
            ?: DefaultAppRepository(AppContext2.getInstance()).also { DefaultAppRepository.instance = it }
        return repository.db.getFavAppDao().loadFavorites()
    }
}
