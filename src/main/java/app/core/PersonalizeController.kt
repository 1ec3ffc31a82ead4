/*
 * The personalize screen's requests to the launcher's server. pairingCode asks for a new code to
 * pair a phone with (PairingCodeCoroutine's request, run on the calling thread) and gives the code,
 * or the failure that kept it from coming.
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
}
