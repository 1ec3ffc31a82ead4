/*
 * Holds the signed-in account fields and derives display strings from them. For email "ann@host"
 * with a null displayName, displayLabel() gives "ann" and initial() gives "A".
 */
package app.core

/**
 * Snapshot of the signed-in account.
 *
 * @property email account e-mail
 * @property displayName optional friendly name; [displayLabel] falls back to
 *   the part of [email] before '@'
 * @property source which provider the account came from
 * @property plan optional plan label
 */
data class AccountInfo2(
    val email: String,
    val displayName: String?,
    val source: ProviderType,
    val plan: String?,
) {
    /** Name for display surfaces. */
    fun displayLabel(): String =
        displayName?.takeIf { it.isNotBlank() } ?: email.substringBefore('@')

    /** Single uppercase initial, "?" when both names are empty. */
    fun initial(): String =
        (displayName?.firstOrNull() ?: email.firstOrNull() ?: '?')
            .toString().uppercase()

    /**
     * Spells out every field, including the full email, under the "Info" label.
     */
    override fun toString(): String =
        "Info(email=$email, displayName=$displayName, source=$source, plan=$plan)"
}
