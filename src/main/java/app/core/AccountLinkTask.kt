/*
 * Checks whether an account is linked to this device: a success with the linked account, a
 * success with null when none is, or the failure that stopped the check.
 */
package app.core

import tss.t.tslauncher.personalize.PersonalizeActivity

fun AccountLinkTask(activity: PersonalizeActivity): Result<AccountInfo2?> {
    val fetched = LauncherUtils2.fetchPairedAccount(activity)
    if (fetched is FailureResult3) {
        return Result.failure(fetched.cause)
    }
    return Result.success(fetched as AccountInfo2?)
}
