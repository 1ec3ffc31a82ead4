/*
 * Signs the device out of its account, as a suspending block that the personalize screen runs on
 * IO: the server is told when a token is stored, and the local account state is cleared.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import tss.t.tslauncher.personalize.PersonalizeActivity

class AccountCoroutine(
    private val activity: PersonalizeActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppHelpers2.signOut(activity)
    }
}
