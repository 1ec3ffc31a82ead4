/*
 * Orders the pairs the home screen sorts, by kind: 15 compares the scores (second) of ranked feed
 * candidates, lowest first; 18 compares the stored orders (first) of preview channel rows, lowest
 * first.
 */
package app.core

class RowComparator(private val kind: Int) : Comparator<Pair<*, *>> {
    override fun compare(a: Pair<*, *>, b: Pair<*, *>): Int = when (kind) {
        15 -> (a.second as Double).compareTo(b.second as Double)
        else -> (a.first as Int).compareTo(b.first as Int)
    }
}
