/*
 * Fetches the signed-in account's profile for the account panel; a failure, such as an expired
 * session, is thrown so that the caller can tell it apart.
 */
package app.core

fun ProfileBlock(dialog: AccountBillingPanel): Any? {
    val fetched = AppHelpers2.fetchAccount(dialog.context)
    if (fetched is FailureResult3) {
        throw fetched.cause
    }
    return fetched
}
