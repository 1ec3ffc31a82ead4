/*
 * Lazily built id lists of the home screen's rows, by kind: 16 gives the pinned rows (the network
 * row 102, apps 103), after which added rows go (the TV channels row 3 and the trending row 1001
 * stand among the channel rows, in their stored order); any other kind gives the fixed rows 0 and
 * 1 that always lead.
 */
package app.core

class DefaultValues(private val kind: Int) : () -> Array<Long> {
    override fun invoke(): Array<Long> = when (kind) {
        16 -> arrayOf(102L, 103L)
        else -> arrayOf(0L, 1L)
    }
}
