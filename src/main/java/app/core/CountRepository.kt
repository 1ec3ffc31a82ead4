/*
 * A stored value with a count: load reads the value, counter gives the current count, and
 * countOf works the count out from a value when the counter can't be read.
 */
package app.core

interface CountRepository {
    suspend fun load(): Any?

    fun counter(): Counter

    fun countOf(value: Any?, fromValue: Boolean): Int

    interface Counter {
        fun count(): Int
    }
}
