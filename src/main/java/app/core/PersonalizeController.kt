/*
 * The personalize screen's server requests as plain calls, for the blocks that run them on IO:
 * pairingCode asks the server for a new pairing code through PairingCodeCoroutine's request and
 * gives the code back as a Result, or the failure that stopped it.
 */
package app.core

import tss.t.tslauncher.personalize.PersonalizeActivity

object PersonalizeController {
    @JvmStatic
    fun pairingCode(activity: PersonalizeActivity): Result<String> {
        val box = PairingCodeCoroutine(activity, null).invokeSuspend(Unit.instance) as ResultBox
        val error = ResultBox.exceptionOrNull(box.value)
        return if (error != null) Result.failure(error) else Result.success(box.value as String)
    }
}
