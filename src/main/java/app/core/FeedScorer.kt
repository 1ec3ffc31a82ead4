/*
 * The counts that rank the home screen's "for you" row: how often an item was opened and shown,
 * how often its source group was opened, and how recently that group was opened (1 just now, 0
 * long ago). weight is what an ad scores: 0.35 once opened, times 0.8 for each of up to 6
 * impressions.
 */
package app.core

import kotlin.math.min
import kotlin.math.pow

class FeedScorer(
    private val openCount: (String) -> Int,
    private val impressionCount: (String) -> Int,
    private val groupOpenCount: (String?) -> Int,
    private val recencyScorer: RecencyScorer,
) {
    fun opens(id: String): Int = openCount(id)

    fun impressions(id: String): Int = impressionCount(id)

    fun groupOpens(group: String?): Int = groupOpenCount(group)

    fun recency(group: String?): Float = recencyScorer.recency(group)

    fun weight(candidate: FeedCandidate): Double =
        (if (opens(candidate.id) > 0) 0.35 else 1.0) * 0.8.pow(min(impressions(candidate.id), 6))
}
