/*
 * Lazily built id lists of the home screen's rows, by kind: 16 gives the pinned rows (TV channels
 * 3, TV rows 102, apps 103, trending videos 1001), after which added rows go; any other kind gives
 * the fixed rows 0 and 1 that always lead.
 */
package app.core

class DefaultValues(private val kind: Int) : () -> Array<Long> {
    override fun invoke(): Array<Long> = when (kind) {
        16 -> arrayOf(3L, 102L, 103L, 1001L)
        else -> arrayOf(0L, 1L)
    }
}
