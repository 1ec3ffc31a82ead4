/*
 * Two triggers are equal only when their class, URI and descendant flag all match. hashCode
 * combines the same two fields, so equal triggers get equal hashes.
 */
package app.core

import android.net.Uri

/**
 * A content URI to observe, optionally together with its descendants.
 */
class UriTrigger(
    val uri: Uri,
    val includeDescendants: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (UriTrigger::class.java != other?.javaClass) {
            return false
        }
        other as UriTrigger
        if (uri != other.uri) {
            return false
        }
        return includeDescendants == other.includeDescendants
    }

    override fun hashCode(): Int {
        // For example, a URI hash of 10 with includeDescendants true gives 310 + 1231 = 1541,
        // since a Boolean hashes to 1231 for true and 1237 for false.
        val i = uri.hashCode() * 31
        return includeDescendants.hashCode() + i
    }
}
