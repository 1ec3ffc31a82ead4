/*
 * Asks once whether a pairing has linked an account, as a suspending block run on IO: the linked
 * account, or null when none is linked yet or the question failed, so that polling goes on.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import tss.t.tslauncher.personalize.PersonalizeActivity

class AccountFetchTask(private val activity: PersonalizeActivity) : suspend (CoroutineScope) -> AccountInfo2? {
    override suspend fun invoke(scope: CoroutineScope): AccountInfo2? =
        LauncherUtils2.fetchPairedAccount(activity) as? AccountInfo2
}
