/*
 * A comparator built on another, by kind: 2 orders feed candidates by the weight the FeedScorer
 * gives them (fewer opens and impressions weigh more), lowest first; 3 and 4 reverse the given
 * comparator, so the "for you" row and its ads take the highest first.
 */
package app.core

class CompositeComparator(private val kind: Int, private val inner: Any) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        2 -> {
            val scorer = inner as FeedScorer
            scorer.weight(a as FeedCandidate).compareTo(scorer.weight(b as FeedCandidate))
        }
        else -> (inner as Comparator<Any?>).compare(b, a)
    }
}
